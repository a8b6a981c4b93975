/*
 * Covers both sides of an external video call link against a mock server. Creating a link returns
 * the link from the server's reply. Joining by a link posts the room id taken from that link, then
 * reads the call id and room settings from the reply. Once the join returns, the call's status is
 * already an active external call with a connected room, and the handler holds the joined link.
 */
package com.selvevik.data.chats.calls

import android.app.Application
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.calls.usecase.JoinCallUseCase
import com.selvevik.domain.calls.usecase.StartExternalVideoCallUseCase
import com.selvevik.domain.common.entity.ExternalCallId
import io.livekit.android.room.Room
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A call link is created on the server; joining by a link sends its room token and waits until the call's room is connected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalCallLinkTest {

    private val calls = CallsTestSetup()

    @After
    fun tearDown() = calls.close()

    @Test
    fun `a created link is handed back and a joined one connects with its token`() = runBlocking {
        calls.server.enqueue(MockResponse().setBody("""{"provider":"VIDEO_CONFERENCE","link":"https://meet.host/call/r00m"}"""))
        assertEquals(VideoCallLink("https://meet.host/call/r00m"), StartExternalVideoCallUseCase(calls.repository)())
        assertEquals("/api/v2/vcs/createInviteLink", calls.server.takeRequest().path)

        calls.server.enqueue(MockResponse().setBody("""{"callId":77,"provider":"VIDEO_CONFERENCE","settings":{"jwtToken":"jwt","name":"n","url":"wss://lk"}}"""))
        // The callId 77 in the reply becomes the returned ExternalCallId.
        assertEquals(ExternalCallId(77), JoinCallUseCase(calls.repository)(VideoCallLink("https://meet.host/call/r00m"), InitCallOptions()))
        val request = calls.server.takeRequest()
        // The room id sent is the last path segment of the link, here r00m.
        assertEquals("/api/v2/vcs/joinCallByLinkAuthorized" to """{"roomId":"r00m"}""", request.path to request.body.readUtf8())
        assertEquals(Room.State.CONNECTED, (calls.statuses.getStatus(ExternalCallId(77)).value as CallDto.External.Active).state)
        assertEquals("https://meet.host/call/r00m", calls.handler.activeCallLink)
    }
}
