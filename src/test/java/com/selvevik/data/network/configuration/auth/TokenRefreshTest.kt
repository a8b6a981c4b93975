/*
 * Tests TokenRefresher and RefreshTokenAuthenticator against a MockWebServer whose dispatcher
 * issues token pairs from three refresh endpoints and accepts an API call only with access token
 * "fresh". The refresher goes through the stack's no-auth clients and writes new tokens into a
 * SessionDataSourceImpl over the "sessions" preferences. calls records the last path segment of
 * every non-encryption request, so each test can assert the exact order of refresh steps. store()
 * seeds the session for account 7 before the refresher runs.
 */
package com.selvevik.data.network.configuration.auth

import android.app.Application
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRefreshTest {

    private val calls = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                // Encryption handshake requests are left out, so calls holds only refresh steps
                // and API calls.
                if (!path.contains("encryption")) calls += path.substringAfterLast('/')
                return when {
                    path.contains("encryption") -> MockResponse().setResponseCode(204)
                    // Renew and submit are matched before refreshTokens, because
                    // "renewRefreshTokens" and "submitRefreshTokens" also end with
                    // "refreshTokens".
                    path.endsWith("renewRefreshTokens") -> tokens("renewed", "refresh-renewed")
                    path.endsWith("submitRefreshTokens") -> tokens("submitted", "refresh-submitted")
                    path.endsWith("refreshTokens") -> tokens("fresh", "refresh-fresh")
                    // Only the access token handed out by refreshTokens passes. Any other or
                    // missing header gets 401, which is what drives the authenticator test.
                    request.getHeader("Authorization") == "fresh" -> MockResponse().setBody("{}")
                    else -> MockResponse().setResponseCode(401)
                }
            }
        }
        start()
    }
    private val account = AccountEnvironment(Server.Default, UserId(7))
    private val stack = TestNetworkStack(server.url("/").toString())
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi))
    /**
     * Built from the shared noAuthClients and this test's own sessions, so it writes to the same
     * store that stored() reads.
     */
    private val refresher = TokenRefresher(TestNetworkStack.appInfo, stack.noAuthClients, sessions)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `an unsubmitted refresh token is submitted, then exchanged for the new pair`() = runBlocking {
        store(refreshTokenSubmitted = false)

        assertEquals("fresh", refresher.updateToken("old", account))
        assertEquals(listOf("submitRefreshTokens", "refreshTokens"), calls)
        // The new pair is saved with refreshTokenSubmitted true, the state that the next test
        // shows leads to renew first.
        assertEquals(Triple("fresh", "refresh-fresh", true), stored())

        // The token was replaced meanwhile: the stored one is returned without asking again.
        assertEquals("fresh", refresher.updateToken("old", account))
        // Still two: the second call passed "old", which no longer matches the stored "fresh", so
        // no request went out.
        assertEquals(2, calls.size)
    }

    @Test
    fun `a submitted refresh token is renewed first, a blank one gives no token`() = runBlocking {
        store(refreshTokenSubmitted = true)
        assertEquals("fresh", refresher.updateToken("old", account))
        // Renew is added in front of the same submit-and-exchange pair, and the returned token is
        // still the one from refreshTokens.
        assertEquals(listOf("renewRefreshTokens", "submitRefreshTokens", "refreshTokens"), calls)

        // store replaces account 7's session, now with an empty refresh token, for which the
        // refresher returns null.
        store(refreshTokenSubmitted = false, refreshToken = "")
        assertNull(refresher.updateToken("old", account))
    }

    @Test
    fun `a 401 is answered with a refreshed token and the request is retried once with it`() = runBlocking {
        store(refreshTokenSubmitted = false)
        // The first data request carries "old" and gets 401. OkHttp then asks the authenticator,
        // whose refresh yields "fresh", and the repeated request passes the dispatcher's header
        // check.
        val client = OkHttpClient.Builder()
            .authenticator(RefreshTokenAuthenticator(account, refresher))
            .addInterceptor(AuthInterceptor(account, sessions, AuthSessionExpiredDataSourceImpl()))
            .build()

        val code = client.newCall(Request.Builder().url(server.url("/api/v2/data")).build()).execute().use { it.code }

        assertEquals(200, code)
        // "data" appears twice: once for the rejected attempt and once for the single retry.
        assertEquals(listOf("data", "submitRefreshTokens", "refreshTokens", "data"), calls)
    }

    @Test
    fun `a session stored by an older version keeps its refresh token and still refreshes`() = runBlocking {
        // Writes the sessions list as an older version stored it, with "version" 1 and no
        // refreshTokenSubmitted field. This is read back through a new SessionDataSourceImpl.
        TestNetworkStack.preferences("old-sessions").edit()
            .putString("sessions", """[{"accountId":7,"spaceId":1,"token":"old","refreshToken":"refresh-old","pushTokenSynced":false,"isGlobalSpace":true}]""")
            .putInt("version", 1)
            .commit()
        val migrated = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("old-sessions"), stack.moshi))

        assertEquals("fresh", TokenRefresher(TestNetworkStack.appInfo, stack.noAuthClients, migrated).updateToken("old", account))
        // The migrated session is refreshed in the same order as a submitted one, beginning with
        // renew.
        assertEquals(listOf("renewRefreshTokens", "submitRefreshTokens", "refreshTokens"), calls)
    }

    /**
     * The token-pair body all three refresh endpoints return. userId 7 matches the test account.
     */
    private fun tokens(access: String, refresh: String) =
        MockResponse().setBody("""{"userId":7,"accessToken":"$access","refreshToken":"$refresh","validTill":1}""")

    private suspend fun store(refreshTokenSubmitted: Boolean, refreshToken: String = "refresh-old") {
        sessions.addSession(SessionDto(true, null, null, 7, "old", refreshToken, refreshTokenSubmitted, false, 1))
    }

    /**
     * Reads back account 7's session and throws NullPointerException if none is stored.
     */
    private fun stored() = sessions.getSession(account)!!.let { Triple(it.token, it.refreshToken, it.refreshTokenSubmitted) }
}
