/*
 * Checks that PushTokensSyncTracker sends one registerDevice request for each stored session whose
 * push token is not synced, and that every session then reads as synced. A real
 * SessionDataSourceImpl and PushTokenSource feed the tracker. The tracker runs in a background
 * coroutine while the test reads requests off the MockWebServer queue. Encryption calls are
 * answered and skipped, so only registrations are compared. Setting a new token and then resetting
 * the sync flags must start a fresh round for every session.
 */
package com.selvevik.data.push.messages

import android.app.Application
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.push.messages.source.PushTokenSource
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each session whose push token is not synced registers the device with its server, then counts as
 * synced; a new token (PushMessagesService.onNewToken) registers every session again with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTokenRegistrationTest {

    private val server = MockWebServer().apply {
        // Requests whose path contains "encryption" get an empty 204, and all others get
        // MockResponse's default 200 with an empty body.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path.orEmpty().contains("encryption")) MockResponse().setResponseCode(204) else MockResponse()
        }
        // Started at construction, before the fields below read its URL.
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi))
    private val tokens = PushTokenSource()
    private val tracker = PushTokensSyncTracker(sessions, tokens, stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl()))

    @After
    fun tearDown() = server.shutdown()

    private fun registration(): String {
        // takeRequest returns null after 5 seconds, so the !! fails the test instead of letting it
        // hang when a registration never arrives.
        var request = server.takeRequest(5, TimeUnit.SECONDS)!!
        // Encryption calls can come between registrations, so they are read and dropped until a
        // registration turns up.
        while (request.path!!.contains("encryption")) request = server.takeRequest(5, TimeUnit.SECONDS)!!
        // Builds one comparable line, for example "POST /api/v1/session/registerDevice token-7
        // {...}", with the session's Authorization header between the path and the body.
        return "${request.method} ${request.path} ${request.getHeader("Authorization")} ${request.body.readUtf8()}"
    }

    /**
     * Polls every 10 ms, and withTimeout throws if some session is still unsynced after 5 seconds.
     */
    private suspend fun allSynced() = withTimeout(5_000) {
        while (sessions.getAllSessions().any { !it.pushTokenSynced }) delay(10)
    }

    @Test
    fun `unsynced sessions register the device token, and again after a new token`() = runBlocking {
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh", false, false, 1))
        sessions.addSession(SessionDto(true, null, null, 8, "token-8", "refresh", false, false, 2))
        tokens.setNewPushToken("push-1")
        // takeRequest blocks the runBlocking thread, so the tracker runs on Dispatchers.IO to make
        // progress meanwhile.
        val running = launch(Dispatchers.IO) { tracker() }
        fun registered(token: String) =
            setOf("token-7", "token-8").map { "POST /api/v1/session/registerDevice $it {\"pushToken\":\"$token\",\"platform\":\"ANDROID\"}" }.toSet()

        // The two sessions may register in either order, so the requests are compared as sets.
        assertEquals(registered("push-1"), setOf(registration(), registration()))
        allSynced()
        // What PushMessagesService.onNewToken does, twice: each new token is registered again for every session.
        for (token in listOf("push-2", "push-3")) {
            tokens.setNewPushToken(token)
            // The new token is stored before the flags are reset, so the registrations this
            // triggers carry that token and not the previous one.
            sessions.resetPushTokenSyncBlocking()
            assertEquals(registered(token), setOf(registration(), registration()))
            allSynced()
        }
        // runBlocking waits for its child coroutines, so the tracker is cancelled and joined
        // before the test can return.
        running.cancelAndJoin()
    }
}
