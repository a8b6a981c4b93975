package com.selvevik.ui.calls.screen.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.lifecycleScope
import io.livekit.android.room.Room
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.launch

@Composable
fun FixCameraBugOnResume(room: Room?, publication: TrackPublication?) {
    // Read on each resume, so later values count without restarting the effect when they change.
    val currentRoom by rememberUpdatedState(room)
    val currentPublication by rememberUpdatedState(publication)
    // Fires on every resume, the first one included, so the camera is restarted even on initial
    // display.
    LifecycleResumeEffect(Unit) {
        lifecycleScope.launch {
            if (currentPublication == null) return@launch
            val participant = currentRoom?.localParticipant ?: return@launch
            // Restart the local camera on every resume by toggling it off and on.
            participant.setCameraEnabled(false)
            participant.setCameraEnabled(true)
        }
        // Pausing leaves the camera as it is.
        onPauseOrDispose {}
    }
}
