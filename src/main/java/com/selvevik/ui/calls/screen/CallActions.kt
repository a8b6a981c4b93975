/*
 * Builds the action area of the call screen from the call state. While a P2P or group call is
 * incoming, it shows decline and accept. Otherwise it shows the camera, audio device, mic and end
 * buttons, each enabled by the state extensions here. The area's constraints choose a bottom row
 * when the area is at least as high as it is wide, and an end column otherwise. Disabled controls
 * stay shown at half opacity through alphaByEnabled, and the mic gains a ring sized by the user's
 * own voice level.
 */
package com.selvevik.ui.calls.screen

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.model.CallScreenState
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.FakeData
import com.selvevik.ui.calls.model.VoiceLevel
import com.selvevik.ui.calls.screen.p2p.fillSuccessIconButtonColors
import com.selvevik.ui.calls.screen.widget.CameraSwitchButton
import com.selvevik.ui.calls.screen.widget.DeviceButton
import com.selvevik.ui.calls.screen.widget.EndCallButton
import com.selvevik.ui.calls.screen.widget.MicButton
import com.selvevik.ui.kit.compose.DarkPreview
import com.selvevik.ui.kit.compose.MessengerTheme

private const val DISABLED_ALPHA = 0.5f

/**
 * A control that cannot be used stays in place, dimmed.
 */
fun Modifier.alphaByEnabled(enabled: Boolean): Modifier = alpha(if (enabled) 1f else DISABLED_ALPHA)

/**
 * Mic, camera and audio device respond only while the call rings out, connects or is on.
 */
internal val CallState.areCallControlsEnabled: Boolean
    get() = when (this) {
        // The when has no else branch, so a new CallState fails to compile here until it is put in
        // one of the two lists.
        CallState.P2P.Calling,
        CallState.P2P.Connecting,
        is CallState.P2P.Active,
        CallState.Group.Connecting,
        is CallState.Group.Active,
            -> true

        // Incoming is listed here too, though CallActions never shows these controls for an
        // incoming call.
        CallState.P2P.Busy,
        CallState.P2P.CanceledByMe,
        CallState.P2P.CanceledByOpponent,
        is CallState.P2P.Completed,
        CallState.P2P.ConnectingFailed,
        CallState.P2P.Incoming,
        CallState.P2P.Rejected,
        CallState.Group.Completed,
        CallState.Group.Incoming,
            -> false
    }

/**
 * Ending also responds on a busy or failed P2P call: the screen stays open on those until the user
 * leaves it. Calls that have ended close by themselves.
 */
internal val CallState.isEndCallEnabled: Boolean
    get() = areCallControlsEnabled || this == CallState.P2P.Busy || this == CallState.P2P.ConnectingFailed

/**
 * The actions of the call screen over its whole area: accept and decline while the call is
 * incoming, the in-call controls otherwise.
 */
@Composable
internal fun CallActions(
    state: CallScreenState,
    meVoiceLevel: VoiceLevel,
    useVideo: Boolean,
    onAcceptClick: () -> Unit = {},
    onStopClick: () -> Unit = {},
    onMicClick: () -> Unit = {},
    onCameraEnableClick: () -> Unit = {},
    onCameraDisableClick: () -> Unit = {},
    onDevicesClick: () -> Unit = {},
    onSelectDevice: (AudioDevice) -> Unit = {},
) {
    // This box's constraints supply maxWidth and maxHeight, from which both kinds of actions pick
    // their orientation.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Only the two incoming states lead to accept and decline. Every other state, ended and
        // failed ones included, keeps the in-call buttons and leaves their state to the enable
        // rules.
        when (state.callState) {
            CallState.P2P.Incoming,
            CallState.Group.Incoming,
                -> IncomingCallActions(onAcceptClick = onAcceptClick, onDeclineClick = onStopClick)

            else -> InCallActions(
                state = state,
                voiceLevel = meVoiceLevel,
                useVideo = useVideo,
                onStopClick = onStopClick,
                onMicClick = onMicClick,
                onCameraEnableClick = onCameraEnableClick,
                onCameraDisableClick = onCameraDisableClick,
                onDevicesClick = onDevicesClick,
                onSelectDevice = onSelectDevice,
            )
        }
    }
}

/**
 * A row at the bottom in portrait; a 76dp column at the end edge when the area is wider than high.
 * The camera button is there only when video can be used.
 */
@Composable
internal fun BoxWithConstraintsScope.InCallActions(
    state: CallScreenState,
    voiceLevel: VoiceLevel,
    useVideo: Boolean,
    onStopClick: () -> Unit = {},
    onMicClick: () -> Unit = {},
    onCameraEnableClick: () -> Unit = {},
    onCameraDisableClick: () -> Unit = {},
    onDevicesClick: () -> Unit = {},
    onSelectDevice: (AudioDevice) -> Unit = {},
) {
    // One flag serves camera, device and mic; the end button uses its own, wider rule.
    val enabled = state.callState.areCallControlsEnabled
    // A green ring around the mic grows with my voice while I am heard.
    val micModifier = if (!state.meMuted && voiceLevel.value > 0f) {
        // The width is 4dp times the level, so a level of 0.5 draws a 2dp ring; there is no ring
        // while muted or silent.
        Modifier.border(
            width = 4.dp * voiceLevel.value,
            color = MessengerTheme.colorScheme.system.successDefault,
            shape = CircleShape,
        )
    } else {
        Modifier
    }
    // Kept as one lambda so the row and the column hold the same buttons in the same order:
    // camera, device, mic, end.
    val buttons: @Composable () -> Unit = {
        if (useVideo) {
            CameraSwitchButton(
                isCameraEnabled = state.isCameraEnabled,
                onCameraDisableClick = onCameraDisableClick,
                onCameraEnableClick = onCameraEnableClick,
                enabled = enabled,
            )
        }
        DeviceButton(
            onSelectDevice = onSelectDevice,
            onDevicesClick = onDevicesClick,
            enabled = enabled,
            audioDevices = state.audioDevices,
        )
        Box(modifier = micModifier) {
            MicButton(meMuted = state.meMuted, onMicClick = onMicClick, enabled = enabled)
        }
        EndCallButton(onStopClick = onStopClick, enabled = state.callState.isEndCallEnabled)
    }
    // The test is strictly wider, so a square area takes the bottom row.
    if (maxWidth > maxHeight) {
        // The column is 76dp wide and full height at the end edge, with the navigation bar inset
        // kept clear.
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .navigationBarsPadding()
                .width(76.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { buttons() }
    } else {
        // The row spans the full width, 24dp above the bottom and clear of the navigation bar.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) { buttons() }
    }
}

/**
 * Decline and accept sit in one row. Neither depends on the call state, so both are always
 * enabled.
 */
@Composable
private fun BoxWithConstraintsScope.IncomingCallActions(
    onAcceptClick: () -> Unit,
    onDeclineClick: () -> Unit,
) {
    // The row fills the width, so in landscape CenterEnd only moves it to the vertical middle; the
    // buttons are spread across the width either way.
    Row(
        modifier = Modifier
            .align(if (maxWidth > maxHeight) Alignment.CenterEnd else Alignment.BottomCenter)
            .navigationBarsPadding()
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decline reuses the end-call button and its look, wired to the callback CallActions
        // passes as onStopClick.
        EndCallButton(onStopClick = onDeclineClick, enabled = true)
        // Accept is 56dp, drawn in success colours.
        FilledIconButton(
            onClick = onAcceptClick,
            modifier = Modifier.size(56.dp),
            colors = fillSuccessIconButtonColors(),
        ) {
            Icon(painter = painterResource(R.drawable.ic_call), contentDescription = null)
        }
    }
}

/**
 * Shows the in-call actions for an active call from fake data, using the preview's own size as
 * constraints.
 */
@DarkPreview
@Composable
private fun InCallActionsPreview() {
    MessengerTheme {
        BoxWithConstraints {
            InCallActions(state = FakeData.activeCallDefault, voiceLevel = FakeData.voiceLevel1, useVideo = FakeData.videoCall.useVideo)
        }
    }
}
