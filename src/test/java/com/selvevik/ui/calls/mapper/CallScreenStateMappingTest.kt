/*
 * Checks how domain Call states become call-screen models, and which states enable the call
 * controls. Each Call goes through toUI with a fixed audio-device set, a CallMembersSorter and a
 * real VideoCallsViewModel whose repositories are reflection proxies. Only the first emitted
 * screen state is read. A null screen means the call screen is not shown at all. The proxies
 * answer by method name: voice calls are enabled, there is no active call and there is no video
 * track, whichever use case asks.
 */
package com.selvevik.ui.calls.mapper

import org.robolectric.RuntimeEnvironment
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CallEnabled
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.video.calls.usecase.DisableCameraUseCase
import com.selvevik.domain.video.calls.usecase.EnableCameraUseCase
import com.selvevik.domain.video.calls.usecase.FlipCameraUseCase
import com.selvevik.domain.video.calls.usecase.GetRoomUseCase
import com.selvevik.domain.video.calls.usecase.GetVideoTrackUseCase
import com.selvevik.ui.calls.model.CallScreenState
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.ConnectionQuality
import com.selvevik.ui.calls.model.GroupCallScreenState
import com.selvevik.ui.calls.model.P2PCallScreenState
import com.selvevik.ui.calls.screen.VideoCallsViewModel
import com.selvevik.ui.calls.screen.areCallControlsEnabled
import com.selvevik.ui.calls.screen.group.CallMembersSorter
import com.selvevik.ui.calls.screen.isEndCallEnabled
import com.selvevik.domain.calls.entity.VoiceLevel as DomainVoiceLevel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CallScreenStateMappingTest {

    private val environment = Environment(Server.Default, UserId(1), GlobalspaceId(1))
    private val chatStateId = ChatStateId(5)
    private val opponent = NormalUser(
        UserId(2), false, null, false, false, true, false, false,
        "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null,
    )
    /**
     * Two devices with the earpiece selected. The incoming P2P case checks that this same value
     * reaches the screen state unchanged.
     */
    private val devices = AudioDevices(listOf(AudioDevice.Earpiece, AudioDevice.Speakerphone), AudioDevice.Earpiece)

    /**
     * Lazy, so the view model and its proxies are built only when a test first maps a call. Both
     * repositories come from fake, so every use case wired here sees the canned answers.
     */
    private val videoCalls by lazy {
        val video = fake<com.selvevik.domain.video.calls.VideoCallsRepository>()
        val calls = fake<com.selvevik.domain.calls.CallsRepository>()
        VideoCallsViewModel(
            environment, fake(), GetVideoTrackUseCase(video), EnableCameraUseCase(video),
            DisableCameraUseCase(video), FlipCameraUseCase(video),
            CanStartCallUseCase(GetChatStateUseCase(fake()), calls, fake()),
            GetRoomUseCase(video), GetActiveCallStatusUseCase(calls),
        )
    }

    /**
     * toUI returns a flow. first() takes its initial emission and runBlocking waits for it, so a
     * mapping that never emits would hang the test rather than fail it.
     */
    private fun Call.screen(): CallScreenState? = runBlocking {
        toUI(RuntimeEnvironment.getApplication(), devices, null, CallMembersSorter(), videoCalls).first()
    }

    /**
     * The cast throws if the mapping returns a group screen or null, so a wrong branch fails the
     * test.
     */
    private fun Call.p2pState() = (screen() as P2PCallScreenState).callState

    /**
     * Failed calls here differ only by reason; every other field stays fixed.
     */
    private fun failed(reason: Call.P2P.Failed.Reason) =
        Call.P2P.Failed(environment, chatStateId, opponent, false, reason)

    @Test
    fun `a p2p call is shown ringing, calling, connecting and active with its quality`() {
        val incoming = Call.P2P.Incoming(environment, chatStateId, opponent, false, P2PCallId(9)).screen() as P2PCallScreenState
        assertEquals(CallState.P2P.Incoming, incoming.callState)
        assertEquals("Bob", incoming.opponentName)
        assertEquals(devices, incoming.audioDevices)
        assertEquals(CallState.P2P.Calling, Call.P2P.Calling(environment, chatStateId, opponent, true, P2PCallId(9), false).p2pState())
        assertEquals(CallState.P2P.Connecting, Call.P2P.Connecting(environment, chatStateId, opponent, false).p2pState())

        // Builds an active call. The start time is the current moment, so the elapsed time formats
        // as 00:00. The flags passed as true come back as opponentMuted, meMuted and
        // isOpponentShareScreen.
        fun active(quality: Call.ConnectionQuality) = Call.P2P.Active(
            environment, chatStateId, opponent, true, P2PCallId(9), System.currentTimeMillis(), true, quality,
            MutableStateFlow(DomainVoiceLevel(0f)), MutableStateFlow(DomainVoiceLevel(0f)), false, MutableStateFlow(true),
        ).screen() as P2PCallScreenState
        // An Unknown domain quality is shown as High.
        val unknown = active(Call.ConnectionQuality.Unknown)
        assertEquals(CallState.P2P.Active("00:00", ConnectionQuality.High), unknown.callState)
        assertTrue(unknown.opponentMuted && unknown.meMuted && unknown.isOpponentShareScreen)
        // A Low quality keeps its place (opponent side) when converted to the UI type.
        assertEquals(
            ConnectionQuality.Low(ConnectionQuality.Low.Place.OPPONENT_SIDE),
            (active(Call.ConnectionQuality.Low(Call.ConnectionQuality.Low.Place.OPPONENT_SIDE)).callState as CallState.P2P.Active).connectionQuality,
        )
    }

    @Test
    fun `an ended p2p call shows why, but an unanswered timeout or my own rejection closes the screen`() {
        assertEquals(CallState.P2P.CanceledByMe, failed(Call.P2P.Failed.Reason.CANCELED_BY_ME).p2pState())
        assertEquals(CallState.P2P.CanceledByOpponent, failed(Call.P2P.Failed.Reason.CANCELED_BY_OPPONENT).p2pState())
        assertEquals(CallState.P2P.Rejected, failed(Call.P2P.Failed.Reason.REJECTED_BY_OPPONENT).p2pState())
        assertEquals(CallState.P2P.Busy, failed(Call.P2P.Failed.Reason.BUSY).p2pState())
        assertEquals(CallState.P2P.ConnectingFailed, failed(Call.P2P.Failed.Reason.CONNECTING_FAILED).p2pState())
        assertTrue(Call.P2P.Completed(environment, chatStateId, opponent, false, System.currentTimeMillis()).p2pState() is CallState.P2P.Completed)

        // A timeout and my own rejection map to null, as do no call and a call active on another
        // device. In these cases the screen closes instead of showing an end state.
        assertNull(failed(Call.P2P.Failed.Reason.CANCELED_BY_TIMEOUT).screen())
        assertNull(failed(Call.P2P.Failed.Reason.REJECTED_BY_ME).screen())
        assertNull(Call.NoCall.screen())
        assertNull(Call.P2P.ActiveOnAnotherDevice(environment, chatStateId, opponent, false).screen())
    }

    @Test
    fun `a group call without a name is shown as a video conference`() {
        // A null name falls back to the "Video conference" resource string, and the muted flag
        // passed in appears as meMuted.
        val incoming = Call.Group.Incoming(environment, chatStateId, true, com.selvevik.domain.common.entity.GroupCallId(3), null).screen() as GroupCallScreenState
        assertEquals(CallState.Group.Incoming, incoming.callState)
        assertEquals("Video conference", incoming.name)
        assertTrue(incoming.meMuted)
        val finished = Call.Group.Finished(environment, chatStateId, false, "Team", Call.Group.Finished.Reason.FINISHED).screen() as GroupCallScreenState
        assertEquals(CallState.Group.Completed, finished.callState)
        assertEquals("Team", finished.name)
        // An external call that is still connecting is shown with the group Connecting state.
        assertEquals(CallState.Group.Connecting, Call.External.Connecting(environment, false).screen()?.callState)
    }

    @Test
    fun `call controls answer only while a call rings out, connects or is on, and ending also on a busy or failed call`() {
        // Incoming counts as over here: while a call rings in, neither the controls nor the end
        // button are enabled.
        val live = listOf(CallState.P2P.Calling, CallState.P2P.Connecting, CallState.Group.Connecting)
        val over = listOf(CallState.P2P.Incoming, CallState.P2P.Rejected, CallState.P2P.CanceledByOpponent, CallState.Group.Completed)
        live.forEach { assertTrue(it.areCallControlsEnabled && it.isEndCallEnabled) }
        over.forEach { assertFalse(it.areCallControlsEnabled || it.isEndCallEnabled) }
        // Busy and ConnectingFailed keep only the end-call button enabled.
        listOf(CallState.P2P.Busy, CallState.P2P.ConnectingFailed).forEach {
            assertFalse(it.areCallControlsEnabled)
            assertTrue(it.isEndCallEnabled)
        }
    }

    /** Interfaces answered by method name: the calls' availability, no call, no video. */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.name) {
                "getP2pCallEnabled", "getGroupCallEnabled" -> flowOf(CallEnabled.VOICE)
                "getActiveCallStatus" -> flowOf(Call.NoCall)
                "getVideoTrack" -> flowOf(null)
                else -> null
            }
        } as T
}
