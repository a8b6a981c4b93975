/*
 * Drives one P2P call through three ends against a mock server and checks the finished status and
 * the requests each end sends. The call is started for real; the two later ends run on statuses
 * written straight into calls.statuses, so each end acts on whatever status is current for
 * P2PChatId(40). Replies are queued in the order the requests are expected, because the mock
 * server answers first in, first out.
 */
package com.selvevik.data.chats.calls

import android.app.Application
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.usecase.EndCallUseCase
import com.selvevik.domain.calls.usecase.StartCallUseCase
import com.selvevik.domain.common.entity.ChatStateId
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

/** Ending a call cancels it on the server when I rang out, rejects it when it rang me, and stops it locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndCallTest {

    private val calls = CallsTestSetup()

    @After
    fun tearDown() = calls.close()

    @Test
    fun `my call is cancelled, one ringing me rejected, one without an id only finished here`() = runBlocking {
        val chat = ChatStateId(calls.db.chatStateDao.getOrCreateP2PState(5, 40).internalId)
        // Reads the status stored for chat 40 and throws a cast error if it is not Finished, so
        // each check also proves that the end finished the call.
        fun finished() = calls.statuses.getStatus(CallStatusIdDto(calls.environment, P2PChatId(40))).value as CallDto.Finished
        calls.server.enqueue(MockResponse().setBody(calls.config(900, 40, "P2P")))
        StartCallUseCase(calls.repository)(chat, InitCallOptions())
        calls.status<CallDto.Active>(P2PChatId(40))
        // Captured while the call is active, so the same room's state can still be checked after
        // the call has ended.
        val room = calls.handler.room
        // One reply is for the cancel and one for the reject; the end without an id needs none.
        repeat(2) { calls.server.enqueue(MockResponse().setBody("true")) }

        EndCallUseCase(calls.repository)(chat)
        assertEquals(P2PCallId(900) to FinishedCallReasonDto.INITIATOR_CANCELLED, finished().let { it.callId to it.reason })
        assertEquals(Room.State.DISCONNECTED, room.state)
        calls.statuses.setStatus(calls.environment, P2PChatId(40), CallDto.Connecting(calls.environment, P2PChatId(40), P2PCallId(901), false, true))
        EndCallUseCase(calls.repository)(chat)
        assertEquals(FinishedCallReasonDto.REJECTED, finished().reason)
        // This status has the same shape as the one above except for the missing call id and the
        // first flag.
        calls.statuses.setStatus(calls.environment, P2PChatId(40), CallDto.Connecting(calls.environment, P2PChatId(40), null, true, true))
        EndCallUseCase(calls.repository)(chat)
        assertEquals(null to FinishedCallReasonDto.INITIATOR_CANCELLED, finished().let { it.callId to it.reason })

        // Skips the startCall request.
        calls.server.takeRequest()
        listOf("/api/v2/vcs/cancelCall" to """{"callId":900}""", "/api/v2/vcs/rejectIncomingCall" to """{"callId":901}""").forEach {
            val request = calls.server.takeRequest()
            assertEquals(it, request.path to request.body.readUtf8())
        }
        // Start, cancel and reject make three requests, so the end without a call id sent nothing.
        assertEquals(3, calls.server.requestCount)
    }
}
