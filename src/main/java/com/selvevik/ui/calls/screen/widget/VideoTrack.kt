/*
 * Renders call video inside a Box in two ways. The first variant takes its layout from the
 * publication's source and can add a dark gradient across the top. The second is a small rounded
 * tile pinned to the bottom-end corner. Both hand room, publication and mirror straight to
 * VideoRenderer.
 */
package com.selvevik.ui.calls.screen.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeGesturesPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.selvevik.ui.calls.screen.group.videoTrackModifier
import com.selvevik.ui.calls.screen.livekit.VideoRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.track.TrackPublication

@Composable
fun BoxScope.FullscreenVideoTrack(
    room: Room,
    track: TrackPublication,
    mirror: Boolean,
    showShadow: Boolean,
) {
    // Layout here comes from videoTrackModifier, chosen by the publication's source.
    VideoRenderer(
        track = track,
        room = room,
        mirror = mirror,
        modifier = videoTrackModifier(track.source),
    )

    // Declared after the renderer, so the Box draws the gradient over the video.
    if (showShadow) TopShadow()
}

/**
 * An 80dp strip fading from about half-opaque to fully transparent in one colour.
 */
@Composable
fun BoxScope.TopShadow() = Box(
    modifier = Modifier
        .fillMaxWidth()
        .height(80.dp)
        .align(Alignment.TopCenter)
        .background(
            brush = Brush.verticalGradient(
                listOf(
                    Color(0x800F0F10),
                    Color(0x000F0F10)
                )
            )
        )
)

@Composable
fun BoxScope.SizedVideoTrack(
    room: Room,
    track: TrackPublication,
    mirror: Boolean,
) {
    // A 400dp-wide screen gives 104dp width and 156dp height, the 1.5 ratio below.
    val width = (LocalConfiguration.current.screenWidthDp * 0.26f).dp

    // Insets and the 16dp/108dp padding come before sizing, so they move the tile in from the
    // corner rather than shrinking it. The clip then rounds the sized video.
    VideoRenderer(
        track = track,
        room = room,
        mirror = mirror,
        modifier = Modifier
            .safeGesturesPadding()
            .align(Alignment.BottomEnd)
            .padding(end = 16.dp, bottom = 108.dp)
            .width(width)
            .height(width * 1.5f)
            .clip(RoundedCornerShape(12.dp))
    )
}
