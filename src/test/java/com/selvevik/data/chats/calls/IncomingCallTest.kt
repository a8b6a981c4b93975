/*
 * Feeds a call-started push into CallStartedPushHandler and checks that it becomes the incoming
 * status. It then rejects two calls against a mock server whose first reply is an error. Both
 * reject requests are sent in order, and call 900 still ends up finished as rejected even though
 * its request got the 500.
 */
package com.selvevik.data.chats.calls

import android.app.Application
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.notification.CallStartedPushHandler
import com.selvevik.data.push.messages.dto.CallStartedPushDto
import com.selvevik.data.push.messages.dto.PushMessageDto
import com.selvevik.domain.calls.usecase.RejectCallUseCase
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.common.entity.UserId
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A call-started push makes the call ring; rejecting it tells the server and finishes it here, also when the server fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncomingCallTest {

    private val calls = CallsTestSetup()

    @After
    fun tearDown() = calls.close()

    @Test
    fun `a pushed call rings and is rejected on the server and here`() = runBlocking {
        CallStartedPushHandler(calls.statuses, calls.logger).handle(
            CallStartedPushDto(PushMessageDto.Priority.HIGH, calls.environment, 40, "P2P", 900, UserId(5), null, "n", "s", "wss://lk", null),
        )
        // The push's chat 40, call 900 and caller 5 are carried into the Incoming status, which is
        // marked as a P2P call.
        assertEquals(CallDto.Incoming(calls.environment, P2PChatId(40), P2PCallId(900), UserId(5), isP2PCall = true), calls.statuses.activeCallStatus.value)

        // Replies go out in order: the 500 answers the reject of 900, and the true answers the
        // reject of 901.
        calls.server.enqueue(MockResponse().setResponseCode(500))
        calls.server.enqueue(MockResponse().setBody("true"))
        RejectCallUseCase(calls.repository)(P2PCallId(900))
        RejectCallUseCase(calls.repository)(P2PCallId(901))

        repeat(2) {
            val request = calls.server.takeRequest()
            // it is 0 and then 1, so the bodies are callId 900 and then callId 901.
            assertEquals("/api/v2/vcs/rejectIncomingCall" to """{"callId":${900 + it}}""", request.path to request.body.readUtf8())
        }
        assertEquals(FinishedCallReasonDto.REJECTED, (calls.statuses.getStatus(P2PCallId(900)).value as CallDto.Finished).reason)
    }
}
