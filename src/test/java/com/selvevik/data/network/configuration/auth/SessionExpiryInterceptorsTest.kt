/*
 * Tests AuthInterceptor and AuthenticatorErrorHandlingInterceptor on a bare OkHttp client against
 * a MockWebServer, with one stored session for user 7. The first interceptor adds the stored
 * token. The second marks the session expired on a 401 or 492, recording whether keys must be
 * cleaned. Both share one expired source, so once a session is marked, the next call throws
 * SessionExpiredException without reaching the server.
 */
package com.selvevik.data.network.configuration.auth

import android.app.Application
import android.content.Context
import com.selvevik.common.exception.SessionExpiredException
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.dto.SessionExpiredDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionExpiryInterceptorsTest {

    private val server = MockWebServer().apply { start() }
    private val account = AccountEnvironment(Server.Default, UserId(7))
    private val expired = AuthSessionExpiredDataSourceImpl()
    private val sessions = SessionDataSourceImpl(
        SessionPreferences(
            RuntimeEnvironment.getApplication().getSharedPreferences("sessions.pref", Context.MODE_PRIVATE),
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
        )
    ).apply {
        // Stored synchronously so that the very first request already finds token-1 for account 7.
        runBlocking { addSession(SessionDto(true, null, null, 7, "token-1", "refresh-1", false, false, 1)) }
    }
    /**
     * Application interceptors run in the order added. AuthInterceptor is outermost and sets the
     * header, while the error interceptor sits nearer the network and sees each response code
     * first.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(account, sessions, expired))
        .addInterceptor(AuthenticatorErrorHandlingInterceptor(7, expired))
        .build()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Queues one response with the given code and returns the code the client received. use closes
     * the response body.
     */
    private fun call(code: Int): Int {
        server.enqueue(MockResponse().setResponseCode(code))
        return client.newCall(Request.Builder().url(server.url("/api")).build()).execute().use { it.code }
    }

    @Test
    fun `401 expires the session without key cleaning and later requests stop before the network`() = runBlocking {
        assertEquals(200, call(200))
        assertEquals("token-1", server.takeRequest().getHeader("Authorization"))
        // A 500 comes back without expiring the session, so only the auth codes tested below
        // trigger expiry.
        assertEquals(500, call(500))
        assertFalse(expired.isAlreadyExpired(7))

        assertEquals(401, call(401))
        assertEquals(SessionExpiredDto(7, withKeysClean = false), expired.waitExpired(7))
        // The call fails before sending, so the enqueued 200 stays unused and the server still
        // counts only the 200, 500 and 401 requests.
        assertThrows(SessionExpiredException::class.java) { call(200) }
        assertEquals(3, server.requestCount)
    }

    @Test
    fun `492 expires the session with key cleaning`() = runBlocking {
        assertEquals(492, call(492))
        assertEquals(SessionExpiredDto(7, withKeysClean = true), expired.waitExpired(7))
    }
}
