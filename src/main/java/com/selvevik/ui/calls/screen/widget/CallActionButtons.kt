/*
 * Four 56 dp filled icon buttons for call controls: camera toggle, audio output, microphone and
 * hang-up. Each takes an enabled flag that both blocks clicks and is passed to alphaByEnabled.
 * Each picks its colors and icon from the arguments it is given. None of them keeps state of its
 * own: clicks go to the caller's lambdas, so what a button shows changes only when the caller
 * recomposes it with new values.
 */
package com.selvevik.ui.calls.screen.widget

import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.screen.alphaByEnabled
import com.selvevik.ui.calls.screen.p2p.fillDangerIconButtonColors
import com.selvevik.ui.calls.screen.p2p.fillSecondaryIconButtonColors
import com.selvevik.ui.calls.screen.p2p.fillWhiteIconButtonColors
import androidx.compose.runtime.Composable

/**
 * With the camera on, a click calls onCameraDisableClick and the button shows secondary colors and
 * the camera-on icon. With the camera off, a click calls onCameraEnableClick and the button shows
 * white colors and the camera-off icon.
 */
@Composable
internal fun CameraSwitchButton(
    isCameraEnabled: Boolean,
    onCameraDisableClick: () -> Unit,
    onCameraEnableClick: () -> Unit,
    enabled: Boolean,
) {
    FilledIconButton(
        onClick = {
            if (isCameraEnabled) onCameraDisableClick()
            else onCameraEnableClick()
        },
        modifier = Modifier
            .size(56.dp)
            .alphaByEnabled(enabled),
        enabled = enabled,
        colors =
            if (isCameraEnabled) fillSecondaryIconButtonColors()
            else fillWhiteIconButtonColors(),
    ) {
        Icon(
            painter = painterResource(id = if (isCameraEnabled) R.drawable.ic_camera_on else R.drawable.ic_camera_off),
            contentDescription = null,
        )
    }
}

@Composable
internal fun DeviceButton(
    onSelectDevice: (AudioDevice) -> Unit,
    onDevicesClick: () -> Unit,
    enabled: Boolean,
    audioDevices: AudioDevices,
) {
    // With only earpiece and speakerphone available the button toggles between them
    val onlySpeakerphone =
        audioDevices.audioDevices.size == 2 &&
                audioDevices.audioDevices.contains(AudioDevice.Earpiece) &&
                audioDevices.audioDevices.contains(AudioDevice.Speakerphone)
    // This is true only in the two-device toggle mode. When any other device set is present, the
    // button never uses the white selected style, even if speakerphone is the current output.
    val speakerphoneSelected =
        audioDevices.selected == AudioDevice.Speakerphone &&
                onlySpeakerphone
    FilledIconButton(
        onClick = {
            if (onlySpeakerphone) {
                // For example, with devices {Earpiece, Speakerphone} and Speakerphone selected, a
                // click selects Earpiece. With Earpiece selected, a click selects Speakerphone.
                if (speakerphoneSelected) onSelectDevice(AudioDevice.Earpiece)
                else onSelectDevice(AudioDevice.Speakerphone)
            } else {
                // Any device set other than exactly earpiece plus speakerphone hands the choice to
                // onDevicesClick.
                onDevicesClick()
            }
        },
        modifier = Modifier
            .size(56.dp)
            .alphaByEnabled(enabled),
        enabled = enabled,
        colors =
            if (speakerphoneSelected) fillWhiteIconButtonColors()
            else fillSecondaryIconButtonColors(),
    ) {
        // In toggle mode the icon stays the speaker icon and only the colors show which output is
        // active. Otherwise the icon follows the selected device.
        Icon(
            painter = painterResource(
                id =
                    if (onlySpeakerphone) R.drawable.ic_volume_on_32
                    else when (audioDevices.selected) {
                        is AudioDevice.BluetoothHeadset -> R.drawable.ic_volume_bluetooth_32
                        AudioDevice.Earpiece -> R.drawable.ic_phone_output_32
                        AudioDevice.Speakerphone -> R.drawable.ic_volume_on_32
                        AudioDevice.WiredHeadset -> R.drawable.ic_headphones_32
                    },
            ),
            contentDescription = null,
        )
    }
}

/**
 * A muted microphone is shown with white colors and the mic-off icon. The click carries no state,
 * so onMicClick must decide whether to mute or unmute.
 */
@Composable
internal fun MicButton(
    meMuted: Boolean,
    onMicClick: () -> Unit,
    enabled: Boolean,
) {
    FilledIconButton(
        onClick = onMicClick,
        modifier = Modifier
            .size(56.dp)
            .alphaByEnabled(enabled),
        enabled = enabled,
        colors =
            if (meMuted) fillWhiteIconButtonColors()
            else fillSecondaryIconButtonColors(),
    ) {
        Icon(
            painter =
                painterResource(
                    id = if (meMuted) R.drawable.ic_mic_off_32 else R.drawable.ic_mic_on_32,
                ),
            contentDescription = null,
        )
    }
}

/**
 * This button always uses danger colors and the call-end icon; only the enabled flag changes.
 */
@Composable
internal fun EndCallButton(
    onStopClick: () -> Unit,
    enabled: Boolean,
) {
    FilledIconButton(
        onClick = onStopClick,
        modifier = Modifier
            .size(56.dp)
            .alphaByEnabled(enabled),
        enabled = enabled,
        colors = fillDangerIconButtonColors(),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_call_end_cut),
            contentDescription = null,
        )
    }
}
