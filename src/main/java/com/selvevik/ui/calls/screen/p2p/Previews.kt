package com.selvevik.ui.calls.screen.p2p

import androidx.compose.runtime.Composable
import com.selvevik.ui.calls.model.FakeData
import com.selvevik.ui.calls.model.P2PCallScreenState
import com.selvevik.ui.calls.screen.group.GroupCallScreen
import com.selvevik.ui.kit.compose.DarkPreview
import com.selvevik.ui.kit.compose.MessengerTheme

@DarkPreview
@Composable
private fun GroupCallScreenPreview() {
    MessengerTheme {
        GroupCallScreen(
            state = FakeData.groupCallScreenState0,
            meVoiceLevel = FakeData.voiceLevel05,
            useVideo = true,
            showControls = true,
            showShareButton = true,
        )
    }
}

/**
 * The P2P screen in one of the FakeData states, without video.
 */
@Composable
private fun P2PCallScreenPreview(state: P2PCallScreenState) {
    MessengerTheme {
        P2PCallScreen(
            state = state,
            opponentVoiceLevel = FakeData.voiceLevel05,
            meVoiceLevel = FakeData.voiceLevel03,
            videoCall = FakeData.videoCall,
            showControls = true,
        )
    }
}

@DarkPreview
@Composable
private fun P2PCallScreenPreviewIncoming() = P2PCallScreenPreview(FakeData.incomingCall)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewConnecting() = P2PCallScreenPreview(FakeData.connectingCall)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewConnectingFailedCall() = P2PCallScreenPreview(FakeData.connectingFailedCall)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewCallingCall() = P2PCallScreenPreview(FakeData.callingCall)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewBusyCall() = P2PCallScreenPreview(FakeData.busyCall)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewRejectedCall() = P2PCallScreenPreview(FakeData.rejectedCall)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewCanceledCall() = P2PCallScreenPreview(FakeData.canceledCall)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewCompletedCall() = P2PCallScreenPreview(FakeData.completedCall)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallDefault() = P2PCallScreenPreview(FakeData.activeCallDefault)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallMeMuted() = P2PCallScreenPreview(FakeData.activeCallMeMuted)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallOpponentMuted() = P2PCallScreenPreview(FakeData.activeCallOpponentMuted)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallAllMuted() = P2PCallScreenPreview(FakeData.activeCallAllMuted)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallMediumQuality() = P2PCallScreenPreview(FakeData.activeCallMediumQuality)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallLowQualityMySide() = P2PCallScreenPreview(FakeData.activeCallLowQualityMySide)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallLowQualityOpponentSide() = P2PCallScreenPreview(FakeData.activeCallLowQualityOpponentSide)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallLowQualityAllSide() = P2PCallScreenPreview(FakeData.activeCallLowQualityAllSide)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallNoConnection() = P2PCallScreenPreview(FakeData.activeCallNoConnection)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallEarpiece() = P2PCallScreenPreview(FakeData.activeCallEarpiece)

@DarkPreview
@Composable
private fun P2PCallScreenPreviewActiveCallSpeakerphone() = P2PCallScreenPreview(FakeData.activeCallSpeakerphone)
