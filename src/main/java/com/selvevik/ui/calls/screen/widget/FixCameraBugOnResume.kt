package com.selvevik.ui.calls.screen.widget

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.lifecycleScope
import io.livekit.android.room.Room
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.launch

@Composable
fun FixCameraBugOnResume(room: Room?, publication: TrackPublication?) {
    // Fires on every resume, the first one included, so the camera is restarted even on initial
    // display.
    LifecycleResumeEffect(Unit) {
        lifecycleScope.launch {
            if (publication == null) return@launch
            val participant = room?.localParticipant ?: return@launch
            // Restart the local camera on every resume by toggling it off and on.
            participant.setCameraEnabled(false)
            participant.setCameraEnabled(true)
        }
        // Pausing leaves the camera as it is.
        onPauseOrDispose {}
    }
}
