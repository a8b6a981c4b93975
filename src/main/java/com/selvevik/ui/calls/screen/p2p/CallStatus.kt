/*
 * Draws the centered opponent block of a peer-to-peer call: an avatar box above the opponent's
 * status line, filling the parent Box within the safe drawing insets. Two private mappings derive
 * the avatar's inputs from the call state. The live voice level is passed only during an active
 * call with an unmuted opponent, and 0 otherwise. The avatar is fully opaque for active or
 * incoming calls and dimmed to 0.3 for all other states. Two previews render an active call and
 * FakeData's calling call over the base background.
 */
package com.selvevik.ui.calls.screen.p2p

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.P2PCallScreenState
import com.selvevik.ui.calls.model.FakeData
import com.selvevik.ui.calls.model.Timer
import com.selvevik.ui.calls.model.VideoQualityReport
import com.selvevik.ui.calls.model.VoiceLevel
import com.selvevik.ui.calls.model.duration
import com.selvevik.ui.calls.screen.widget.CallStatusAvatar
import com.selvevik.ui.kit.compose.DarkPreview
import com.selvevik.ui.kit.compose.MessengerTheme
import kotlinx.coroutines.flow.flowOf
import kotlin.time.Duration.Companion.seconds

/**
 * The BoxScope receiver is required for align(Alignment.Center). Because the column fills the
 * whole box anyway, vertical centering of its children comes from Arrangement.Center.
 */
@Composable
internal fun BoxScope.CallStatus(
    state: P2PCallScreenState,
    opponentVoiceLevel: VoiceLevel,
) {
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is the only weighted child, so OpponentCallStatus is measured first and this box
        // takes all of the remaining height; the 3f value matters only relative to other weighted
        // children.
        Box(
            modifier = Modifier
                .weight(3f),
            contentAlignment = Alignment.TopStart,
        ) {
            // showStatus follows opponentMuted, so the status indicator is requested only while
            // the opponent is muted.
            CallStatusAvatar(
                avatarImage = state.opponentAvatar,
                showStatus = state.opponentMuted,
                voiceLevel = state.opponentVoiceLevelValue(opponentVoiceLevel),
                alpha = state.callState.opponentAvatarAlpha,
            )
        }
        OpponentCallStatus(
            state = state,
        )
    }
}

/**
 * Example: Active with opponentMuted = false and VoiceLevel(0.2f) gives 0.2f, while the same state
 * with opponentMuted = true gives 0f. Every non-active state gives 0f whatever level arrives. With
 * no else branch, adding a P2P state will not compile here until it is mapped.
 */
private fun P2PCallScreenState.opponentVoiceLevelValue(voiceLevel: VoiceLevel) = when (callState) {
    is CallState.P2P.Active -> {
        when (opponentMuted) {
            true -> 0f
            false -> voiceLevel.value
        }
    }
    CallState.P2P.Calling,
    CallState.P2P.Connecting,
    CallState.P2P.ConnectingFailed,
    CallState.P2P.Incoming,
    CallState.P2P.Rejected,
    is CallState.P2P.Completed,
    CallState.P2P.Busy,
    CallState.P2P.CanceledByMe,
    CallState.P2P.CanceledByOpponent,
        -> 0f
}

/**
 * Incoming keeps full opacity along with Active, while connecting, outgoing and ended states dim
 * the avatar to 0.3f. As above, there is no else branch, so each new state must be placed
 * explicitly.
 */
private val CallState.P2P.opponentAvatarAlpha
    get() = when (this) {
        CallState.P2P.Connecting,
        CallState.P2P.ConnectingFailed,
        CallState.P2P.Rejected,
        CallState.P2P.Calling,
        is CallState.P2P.Completed,
        CallState.P2P.Busy,
        CallState.P2P.CanceledByMe,
        CallState.P2P.CanceledByOpponent,
            -> 0.3f

        is CallState.P2P.Active,
        CallState.P2P.Incoming,
            -> 1f
    }

/**
 * MagicNumber is suppressed for the literal seconds and voice-level values in the preview data.
 */
@Suppress("MagicNumber")
@Composable
@DarkPreview
private fun CallStatusPreview0() {
    MessengerTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MessengerTheme.colorScheme.background.n01Base),
        ) {
            CallStatus(
                // Name, avatar and devices come from FakeData; the model has no back or
                // add-opponent button flags.
                state = FakeData.activeCallDefault.copy(
                    callState = CallState.P2P.Active(
                        duration = Timer.Started(baseFlow = flowOf(123.seconds)).duration(),
                        connectionQuality = VideoQualityReport.Excellent.connectionQuality,
                    ),
                    opponentMuted = false,
                ),
                opponentVoiceLevel = VoiceLevel(0.2f),
            )
        }
    }
}

@Suppress("MagicNumber")
@Composable
@DarkPreview
private fun CallStatusPreview1() {
    // Renders FakeData.callingCall with a 0.5f level. Whether that level and full opacity reach
    // the avatar depends on the call's callState, through the two mappings above.
    MessengerTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MessengerTheme.colorScheme.background.n01Base),
        ) {
            CallStatus(
                state = FakeData.callingCall,
                opponentVoiceLevel = VoiceLevel(0.5f),
            )
        }
    }
}
