/*
 * Starts a P2P call, joins a group call, then fails a second group join, all against a mock server
 * with one queued reply for each. Each success returns the call id and leaves an active status
 * with a connected room. Joining the group call also finishes the P2P call as ME_LEFT, so starting
 * a second call ends the first. A failed join returns Failure and records the requested id in the
 * finished status.
 */
package com.selvevik.data.chats.calls

import android.app.Application
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.StartCallResult
import com.selvevik.domain.calls.usecase.JoinCallUseCase
import com.selvevik.domain.calls.usecase.StartCallUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.P2PChatId
import io.livekit.android.room.Room
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Starting a P2P call and joining a group call go to the server and connect the call's room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartCallTest {

    private val calls = CallsTestSetup()

    @After
    fun tearDown() = calls.close()

    @Test
    fun `a p2p call is started on the server and a group call joined, each connecting its room`() = runBlocking {
        val p2p = ChatStateId(calls.db.chatStateDao.getOrCreateP2PState(5, 40).internalId)
        calls.server.enqueue(MockResponse().setBody(calls.config(900, 40, "P2P")))
        // The call id comes from the server reply built for call 900.
        assertEquals(P2PCallId(900), (StartCallUseCase(calls.repository)(p2p, InitCallOptions(isMuted = true)) as StartCallResult.Success).callId)
        // The P2P start posts chat 40 as groupId to startCall.
        assertEquals("/api/v2/vcs/startCall", calls.server.takeRequest().let { assertEquals("""{"groupId":40}""", it.body.readUtf8()); it.path })
        val started = calls.status<CallDto.Active>(P2PChatId(40))
        // The single member is the local participant, and its microphone is off because the call
        // was started muted.
        assertEquals(listOf(Room.State.CONNECTED, true, false), listOf(started.state, started.isP2PCall, started.members.single().isMicrophoneEnabled()))

        val group = ChatStateId(calls.db.chatStateDao.getOrCreateGroupStateId(41, com.selvevik.data.db.environment.dto.ChatStateDto.Type.GROUP,
            com.selvevik.data.db.environment.dto.GroupRoleDto.USER, true, 0, null))
        calls.server.enqueue(MockResponse().setBody(calls.config(901, 41, "GROUP", initiator = 5)))
        assertEquals(GroupCallId(901), (JoinCallUseCase(calls.repository)(group, GroupCallId(901), InitCallOptions()) as StartCallResult.Success).callId)
        // Joining a known group call posts only its id.
        assertEquals("""{"callId":901}""", calls.server.takeRequest().body.readUtf8())
        // The group status is keyed by GroupId(41), not by the chat state id.
        assertEquals(GroupCallId(901), calls.status<CallDto.Active>(GroupId(41)).callId)
        assertEquals(FinishedCallReasonDto.ME_LEFT, calls.status<CallDto.Finished>(P2PChatId(40)).reason)
        // The handler's room is connected again after the switch to the group call.
        assertEquals(Room.State.CONNECTED, calls.handler.room.state)

        // When the join fails on the server, the result is Failure and the group status is
        // finished as CONNECTING_FAILED with the requested id 902.
        calls.server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(StartCallResult.Failure, JoinCallUseCase(calls.repository)(group, GroupCallId(902), InitCallOptions()))
        assertEquals(GroupCallId(902) to FinishedCallReasonDto.CONNECTING_FAILED, calls.status<CallDto.Finished>(GroupId(41)).let { it.callId to it.reason })
    }
}
