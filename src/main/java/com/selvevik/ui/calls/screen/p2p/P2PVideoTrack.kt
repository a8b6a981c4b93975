/*
 * Lays out the video of a one-to-one call inside a box, choosing which track fills the screen and
 * whether the local track is added as a sized view on top. After a track is placed, it keeps the
 * screen on and applies the camera resume handling to the local publication.
 */
package com.selvevik.ui.calls.screen.p2p

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.selvevik.ui.calls.ktx.getOrientation
import com.selvevik.ui.calls.model.P2PVideoCallUIModel
import com.selvevik.ui.calls.screen.widget.FixCameraBugOnResume
import com.selvevik.ui.calls.screen.widget.FullscreenVideoTrack
import com.selvevik.ui.calls.screen.widget.KeepScreenOn
import com.selvevik.ui.calls.screen.widget.SizedVideoTrack

@Composable
fun BoxScope.P2PVideoTrack(videoCall: P2PVideoCallUIModel) {
    val myVideoTrack = videoCall.myVideoTrack
    val opponentVideoTrack = videoCall.opponentVideoTrack

    // With no room or no video flag, an empty Box is emitted and the function returns early, so
    // KeepScreenOn and FixCameraBugOnResume are never reached.
    if (videoCall.room == null || !videoCall.hasVideoTrack) {
        Box(modifier = Modifier)
        return
    }

    // Both tracks are shown together only in portrait, once the opponent's track is available.
    val rotated = opponentVideoTrack?.track != null && myVideoTrack != null &&
        getOrientation() == Configuration.ORIENTATION_PORTRAIT
    // In landscape with both tracks present, this is false, so the next branch shows only the
    // opponent.
    if (rotated) {
        FullscreenVideoTrack(
            room = videoCall.room,
            track = opponentVideoTrack,
            mirror = false,
            showShadow = true,
        )

        SizedVideoTrack(
            room = videoCall.room,
            track = myVideoTrack,
            mirror = videoCall.mirror,
        )
    } else if (opponentVideoTrack != null) {
        // An opponent publication whose track is still null also lands here and still fills the
        // screen.
        FullscreenVideoTrack(
            room = videoCall.room,
            track = opponentVideoTrack,
            mirror = false,
            showShadow = true,
        )
    } else if (myVideoTrack != null) {
        // With only a local track, it fills the screen and keeps the call's mirror setting.
        FullscreenVideoTrack(
            room = videoCall.room,
            track = myVideoTrack,
            mirror = videoCall.mirror,
            showShadow = true,
        )
    }

    KeepScreenOn()

    FixCameraBugOnResume(room = videoCall.room, publication = videoCall.myVideoTrack)
}
