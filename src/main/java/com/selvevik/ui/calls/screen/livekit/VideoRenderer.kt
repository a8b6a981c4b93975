/*
 * Shows a LiveKit video track inside Compose by hosting a TextureViewRenderer. The view is made
 * once and bound on each update to whatever track the publication holds. It is unbound when the
 * room or track changes, and released when it leaves composition.
 */
package com.selvevik.ui.calls.screen.livekit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.viewinterop.AndroidView
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.track.RemoteVideoTrack
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack

/**
 * Draws the publication's video track in a renderer of the room. A remote track is told through
 * [ComposeVisibility] whether it is on screen and at what size, so it is only received while shown.
 */
@Composable
fun VideoRenderer(
    track: TrackPublication,
    room: Room,
    mirror: Boolean,
    modifier: Modifier = Modifier,
) {
    val videoTrack = track.track as? VideoTrack
    // A fresh visibility tracker is made for every room and track pair; the old one is disposed in
    // the effect below.
    val visibility = remember(room, videoTrack) { ComposeVisibility() }
    // Holds the track the view currently feeds; bind compares against it so repeated updates add
    // no second renderer.
    var boundTrack by remember { mutableStateOf<VideoTrack?>(null) }
    var view by remember { mutableStateOf<TextureViewRenderer?>(null) }

    fun unbind() {
        view?.let { boundTrack?.removeRenderer(it) }
        boundTrack = null
    }

    fun bind(renderer: TextureViewRenderer) {
        if (boundTrack == videoTrack) return
        unbind()
        boundTrack = videoTrack
        // A remote track gets the visibility tracker along with its renderer. With no video track
        // nothing is attached, though boundTrack still records null.
        when (videoTrack) {
            is RemoteVideoTrack -> videoTrack.addRenderer(renderer, visibility)
            null -> Unit
            else -> videoTrack.addRenderer(renderer)
        }
    }

    DisposableEffect(view, mirror) {
        view?.setMirror(mirror)
        onDispose { }
    }

    // Keyed on room and track: when either changes, the old tracker is disposed and the old track
    // unbound, and the next update binds the new one.
    DisposableEffect(room, videoTrack) {
        onDispose {
            visibility.onDispose()
            unbind()
        }
    }

    // Keyed on Unit, so the view is released only when the renderer leaves composition.
    DisposableEffect(Unit) {
        onDispose { view?.release() }
    }

    AndroidView(
        factory = { context ->
            TextureViewRenderer(context).apply {
                room.initVideoRenderer(this)
                bind(this)
                view = this
            }
        },
        update = ::bind,
        modifier = modifier.onGloballyPositioned(visibility::onGloballyPositioned),
    )
}
