/*
 * Draws the P2P call's toggles and end button, and reports every tap as one CallingControl to a
 * single callback. Each toggle is a Triple of the control, whether it is drawn white, and its
 * icon. The button picks danger, white or secondary colours, in that order.
 */
package com.selvevik.ui.calls.screen.p2p

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.screen.alphaByEnabled
import com.selvevik.ui.calls.screen.widget.EndCallButton

/**
 * The control of CallingControls that was tapped.
 */
enum class CallingControl { MUTE, CAMERA, SPEAKERPHONE, END_CALL }

/**
 * Mute, camera, speakerphone and end call in a row. As in the in-call actions, white marks muted,
 * camera off and speakerphone on; failedControlsColor draws the toggles in danger colours.
 */
@Composable
internal fun CallingControls(
    isMuteOn: Boolean,
    isCameraOn: Boolean,
    isSpeakerphoneOn: Boolean,
    onClick: (CallingControl) -> Unit,
    enabled: Boolean = true,
    failedControlsColor: Boolean = false,
) {
    Row(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Camera is white when off, hence !isCameraOn; mute and speakerphone are white when on.
        val icons = listOf(
            Triple(CallingControl.MUTE, isMuteOn, if (isMuteOn) R.drawable.ic_mic_off_32 else R.drawable.ic_mic_on_32),
            Triple(CallingControl.CAMERA, !isCameraOn, if (isCameraOn) R.drawable.ic_camera_on else R.drawable.ic_camera_off),
            Triple(CallingControl.SPEAKERPHONE, isSpeakerphoneOn, R.drawable.ic_volume_on_32),
        )
        icons.forEach { (control, white, icon) ->
            CallingControlButton(icon, white, failedControlsColor, enabled) { onClick(control) }
        }
        // End call shares the toggles' enabled flag but keeps the end button's own colours, even
        // with failedControlsColor set.
        EndCallButton(onStopClick = { onClick(CallingControl.END_CALL) }, enabled = enabled)
    }
}

@Composable
private fun CallingControlButton(
    @DrawableRes icon: Int,
    white: Boolean,
    failed: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // A disabled button is both unclickable and dimmed to half opacity.
    FilledIconButton(
        onClick = onClick,
        modifier = Modifier
            .size(56.dp)
            .alphaByEnabled(enabled),
        enabled = enabled,
        colors = when {
            // Failed wins over white: a muted mic with failedControlsColor set draws in danger
            // colours, not white.
            failed -> fillDangerIconButtonColors()
            white -> fillWhiteIconButtonColors()
            else -> fillSecondaryIconButtonColors()
        },
    ) {
        Icon(painter = painterResource(icon), contentDescription = null)
    }
}
