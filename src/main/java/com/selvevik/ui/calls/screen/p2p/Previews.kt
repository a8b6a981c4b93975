/*
 * Renders design-time previews of call screen controls, one private function per call state. Every
 * preview is annotated with DarkPreview and wraps its content in MessengerTheme. Most previews
 * show CallingControls alone, with fixed mute, camera and speakerphone flags and a no-op click
 * handler. One preview also lays out GroupCallHeader above the controls. The functions share no
 * state, and no other code in this file calls them.
 */
package com.selvevik.ui.calls.screen.p2p

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selvevik.ui.kit.compose.DarkPreview
import com.selvevik.ui.kit.compose.MessengerTheme

@DarkPreview
@Composable
private fun GroupCallScreenPreview() {
    MessengerTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            // With two children, SpaceBetween puts the header at the top edge and the controls at
            // the bottom edge, both centred horizontally. A third child added between them would
            // sit in the middle with equal gaps on each side.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The duration is a preformatted string, so the preview shows a fixed "04:32" and
                // no timer runs.
                GroupCallHeader(callStatus = GroupCallStatus.Active, duration = "04:32")

                CallingControls(
                    isMuteOn = false,
                    isCameraOn = true,
                    isSpeakerphoneOn = true,
                    onClick = {}
                )
            }
        }
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewIncoming() {
    MessengerTheme {
        // These arguments match the ActiveCallDefault preview: unmuted, camera and speakerphone
        // on. The call leaves enabled and failedControlsColor at CallingControls' own defaults.
        CallingControls(
            isMuteOn = false,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewConnecting() {
    MessengerTheme {
        // This is the only pre-answer preview with every flag inverted: muted, camera off and
        // speakerphone off. It still keeps the default enabled state.
        CallingControls(
            isMuteOn = true,
            isCameraOn = false,
            isSpeakerphoneOn = false,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewConnectingFailedCall() {
    MessengerTheme {
        // The failed state disables the controls and sets failedControlsColor. The busy, rejected
        // and canceled previews below pass this same pair with the same flags, so they render from
        // identical arguments.
        CallingControls(
            isMuteOn = false,
            isCameraOn = false,
            isSpeakerphoneOn = false,
            onClick = {},
            enabled = false,
            failedControlsColor = true
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewCallingCall() {
    MessengerTheme {
        CallingControls(
            isMuteOn = false,
            isCameraOn = false,
            isSpeakerphoneOn = false,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewBusyCall() {
    MessengerTheme {
        CallingControls(
            isMuteOn = false,
            isCameraOn = false,
            isSpeakerphoneOn = false,
            onClick = {},
            enabled = false,
            failedControlsColor = true
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewRejectedCall() {
    MessengerTheme {
        CallingControls(
            isMuteOn = false,
            isCameraOn = false,
            isSpeakerphoneOn = false,
            onClick = {},
            enabled = false,
            failedControlsColor = true
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewCanceledCall() {
    MessengerTheme {
        CallingControls(
            isMuteOn = false,
            isCameraOn = false,
            isSpeakerphoneOn = false,
            onClick = {},
            enabled = false,
            failedControlsColor = true
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewCompletedCall() {
    MessengerTheme {
        // Completed disables the controls like the failed states, but passes failedControlsColor =
        // false. It is the only disabled preview that does not use the failed colouring.
        CallingControls(
            isMuteOn = false,
            isCameraOn = false,
            isSpeakerphoneOn = false,
            onClick = {},
            enabled = false,
            failedControlsColor = false
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallDefault() {
    MessengerTheme {
        CallingControls(
            isMuteOn = false,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallMeMuted() {
    MessengerTheme {
        // Only the local mute flag differs from the default preview; camera and speakerphone stay
        // on.
        CallingControls(
            isMuteOn = true,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallOpponentMuted() {
    MessengerTheme {
        // No opponent-side state is passed here, so the arguments equal those of the default
        // preview.
        CallingControls(
            isMuteOn = false,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallAllMuted() {
    MessengerTheme {
        // The arguments are the same as the MeMuted preview, because only the local isMuteOn flag
        // is supplied.
        CallingControls(
            isMuteOn = true,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallMediumQuality() {
    MessengerTheme {
        // This preview and the three low-quality previews below pass the default flags, because no
        // connection-quality value is given to CallingControls.
        CallingControls(
            isMuteOn = false,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallLowQualityMySide() {
    MessengerTheme {
        CallingControls(
            isMuteOn = false,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallLowQualityOpponentSide() {
    MessengerTheme {
        CallingControls(
            isMuteOn = false,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallLowQualityAllSide() {
    MessengerTheme {
        CallingControls(
            isMuteOn = false,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallNoConnection() {
    MessengerTheme {
        // This preview is muted with the camera off but keeps speakerphone on, and it leaves the
        // controls at their default enabled state.
        CallingControls(
            isMuteOn = true,
            isCameraOn = false,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallEarpiece() {
    MessengerTheme {
        CallingControls(
            isMuteOn = false,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallSpeakerphone() {
    MessengerTheme {
        // The speakerphone preview shows isSpeakerphoneOn = true together with the default
        // unmuted, camera-on flags.
        CallingControls(
            isMuteOn = false,
            isCameraOn = true,
            isSpeakerphoneOn = true,
            onClick = {}
        )
    }
}
