/*
 * Lays out a peer-to-peer call screen: a full-size box shows either the opponent's video or a call
 * status view, with optional top controls over it. The call action buttons are emitted after the
 * box, and all user input goes out through the callback parameters.
 */
package com.selvevik.ui.calls.screen.p2p

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.ui.calls.ktx.getOrientation
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.P2PCallScreenState
import com.selvevik.ui.calls.model.P2PVideoCallUIModel
import com.selvevik.ui.calls.model.VoiceLevel
import com.selvevik.ui.calls.screen.CallActions

@Composable
fun P2PCallScreen(
       state: P2PCallScreenState,
       opponentVoiceLevel: VoiceLevel,
       meVoiceLevel: VoiceLevel,
       videoCall: P2PVideoCallUIModel,
       showControls: Boolean,
       onMinimizeClick: () -> Unit = {},
       onFlipCameraClick: () -> Unit = {},
       onAcceptClick: () -> Unit = {},
       onStopClick: () -> Unit = {},
       onMicClick: () -> Unit = {},
       onCameraEnableClick: () -> Unit = {},
       onCameraDisableClick: () -> Unit = {},
       onDevicesClick: () -> Unit = {},
       onSelectDevice: (AudioDevice) -> Unit = {},
) {
    // A video track alone is not enough; the call must also be Active or Calling, so a track
    // present in any other state falls back to the status view.
    val hasVideo = videoCall.hasVideoTrack && (
            state.callState is CallState.P2P.Active || state.callState is CallState.P2P.Calling
            )
    val isLandscape = getOrientation() == Configuration.ORIENTATION_LANDSCAPE
    val callButtonWidth = 76.dp
    Box(
        // In landscape the call actions sit at the end edge, so the content leaves room for them
        modifier = if (isLandscape) {
            // The navigation-bar inset is measured at the end edge as if left-to-right, and only
            // added when video is shown. With a 48dp bar and video the end padding is 76 + 48 =
            // 124dp; without video it is 76dp.
            val rightMargin = WindowInsets.navigationBars.asPaddingValues()
                .calculateEndPadding(LayoutDirection.Ltr)

            Modifier
                .padding(
                    end = callButtonWidth + (if (hasVideo) rightMargin else 0.dp)
                )
                .fillMaxSize()
        } else Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (hasVideo) {
            P2PVideoTrack(videoCall = videoCall)
        } else {
            CallStatus(
                state = state,
                opponentVoiceLevel = opponentVoiceLevel
            )
        }

        if (showControls) {
            // Flip camera, wired to the second slot, appears only when a local video track exists.
            // Status shows whenever any video track exists, even if hasVideo is false, and the
            // third slot is always hidden.
            val hasMyVideo = videoCall.myVideoTrack != null
            P2PScreenControls(
                state = state,
                onFirst = onMinimizeClick,
                onSecond = onFlipCameraClick,
                showStatus = videoCall.hasVideoTrack,
                showSecond = hasMyVideo,
                showThird = false,
            )
        }
    }

    // Emitted outside the box, so the landscape end padding does not apply to the actions
    // themselves.
    CallActions(
        state = state,
        meVoiceLevel = meVoiceLevel,
        useVideo = videoCall.useVideo,
        onAcceptClick = onAcceptClick,
        onStopClick = onStopClick,
        onMicClick = onMicClick,
        onCameraEnableClick = onCameraEnableClick,
        onCameraDisableClick = onCameraDisableClick,
        onDevicesClick = onDevicesClick,
        onSelectDevice = onSelectDevice,
    )
}
