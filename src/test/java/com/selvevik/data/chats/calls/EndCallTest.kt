package com.selvevik.data.chats.calls

import android.app.Application
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.domain.calls.usecase.EndCallUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.P2PChatId
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J80: ending a call cancels it on the server when I rang out, rejects it when it rang me, and stops it locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndCallTest {

    private val calls = CallsTestSetup()

    @After
    fun tearDown() = calls.close()

    @Test
    fun `my ringing call is cancelled, one ringing me rejected, one without an id only finished here`() = runBlocking {
        val chat = ChatStateId(calls.db.chatStateDao.getOrCreateP2PState(5, 40).internalId)
        fun connecting(callId: P2PCallId?, mine: Boolean) = calls.statuses.setStatus(calls.environment, P2PChatId(40),
            CallDto.Connecting(calls.environment, P2PChatId(40), callId, isMeInitiator = mine, isP2PCall = true))
        repeat(2) { calls.server.enqueue(MockResponse().setBody("true")) }

        connecting(P2PCallId(900), mine = true)
        EndCallUseCase(calls.repository)(chat)
        connecting(P2PCallId(901), mine = false)
        EndCallUseCase(calls.repository)(chat)
        connecting(null, mine = true)
        EndCallUseCase(calls.repository)(chat)

        listOf("/api/v2/vcs/cancelCall" to """{"callId":900}""", "/api/v2/vcs/rejectIncomingCall" to """{"callId":901}""").forEach {
            val request = calls.server.takeRequest()
            assertEquals(it, request.path to request.body.readUtf8())
        }
        assertEquals(2, calls.server.requestCount)
        val finished = CallDto.Finished(calls.environment, P2PChatId(40), null, FinishedCallReasonDto.INITIATOR_CANCELLED, null, true, true)
        assertEquals(
            listOf(
                "onStopCall" to listOf(P2PCallId(900), FinishedCallReasonDto.INITIATOR_CANCELLED),
                "onStopCall" to listOf(P2PCallId(901), FinishedCallReasonDto.REJECTED),
                "stopActiveCall" to listOf(finished),
            ),
            calls.engine.filter { it.first != "log" }.map { (name, args) -> name to args!!.filter { it !is kotlin.coroutines.Continuation<*> } },
        )
        assertEquals(finished, calls.statuses.getStatus(CallStatusIdDto(calls.environment, P2PChatId(40))).value)
    }
}
