/*
 * Runs LogoutFromAccountUseCase against a mock web server, an in-memory Room database, a session
 * store and recording versions of AppCleaner and EnvironmentRepository. Each recorder appends to
 * one events list, so the asserts check the order: the active environment is removed, then the
 * logOut request reaches the server, then local data is cleaned. The auth way saved at sign-in
 * must be gone afterwards, whether the server answers, is shut down, or the session has already
 * ended. Network failures must land in the stack's exceptions list instead of escaping the call.
 */
package com.selvevik.ui.main

import android.app.Application
import androidx.room.Room
import com.selvevik.data.app.cleaner.AppCleaner
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dto.AuthWayDto
import com.selvevik.data.db.app.dto.AuthWayTypeDto
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.dto.SessionExpiredDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.auth.usecase.LogoutFromAccountUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.RemoveActiveEnvironmentUseCase
import com.selvevik.network.ktx.isNetworkException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Log out (what LogoutFragment runs): the active account stops being active, the server is told,
 * and local data is cleaned even when the server can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutTest {

    /**
     * Shared log of what each fake saw, in call order; the tests compare it as a whole.
     */
    private val events = mutableListOf<String>()
    /**
     * Status code the server gives every request; a test changes it before logging out.
     */
    private var answer = 200
    /**
     * Only the last path segment is recorded, so a request to api/v2/auth/logOut logs as "logOut
     * sent".
     */
    private val server = TestNetworkStack.server { path, _ ->
        events += "${path.substringAfterLast('/')} sent"
        MockResponse().setResponseCode(answer)
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi))
    /**
     * Records each cleaning with its withKeysClean flag; completeInterruptedCleaning throws, so
     * any call to it during logout fails the test.
     */
    private val cleaner = object : AppCleaner {
        override suspend fun clean(withKeysClean: Boolean) {
            events += "cleaned, keys too: $withKeysClean"
        }

        override suspend fun completeInterruptedCleaning() = error("not at logout")
    }
    private val account = AccountEnvironment(Server.Default, UserId(7))
    /**
     * A dynamic proxy implements EnvironmentRepository: getActiveEnvironment always returns user 7
     * on the default server, and every other method returns Unit and logs its name, which is how
     * removeActiveEnvironment appears in events.
     */
    private val environments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentRepository::class.java)) { _, method, _ ->
        when (method.name) {
            "getActiveEnvironment" -> ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(70), null)
            else -> Unit.also { events += method.name }
        }
    } as EnvironmentRepository
    /**
     * The same instance is given to the repository, so setExpired here is what the logout sees.
     */
    private val expired = AuthSessionExpiredDataSourceImpl()
    private val repository = stack.authRepository(sessions, authWays = db.getAuthWayDao(), appCleaner = cleaner, expired = expired)
    private val logout = LogoutFromAccountUseCase(
        GetActiveEnvironmentUseCase(environments),
        RemoveActiveEnvironmentUseCase(environments),
        repository,
    )

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /**
     * Stores user 7's session with access token token-7 and a main phone auth way, the state a
     * logout must undo.
     */
    private fun signedIn() = runBlocking {
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", true, false, 70))
        db.getAuthWayDao().save(listOf(AuthWayDto(7, AuthWayTypeDto.PHONE, "79001234567", isMain = true)))
    }

    @Test
    fun `the active account is logged out on the server and cleaned locally`() = runBlocking {
        signedIn()
        logout(account, withKeysClean = false)

        assertEquals(listOf("removeActiveEnvironment", "logOut sent", "cleaned, keys too: false"), events)
        // Takes the requests already received without waiting and skips any until the logOut one.
        val sent = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.endsWith("api/v2/auth/logOut") }
        // The session's access token goes into the Authorization header as it is, with no scheme
        // prefix.
        assertEquals("token-7", sent.getHeader("Authorization"))
        assertNull(db.getAuthWayDao().getMainAuthWay(7))
        assertEquals(emptyList<Throwable>(), stack.exceptions)
    }

    @Test
    fun `an unreachable server does not keep the account's data`() = runBlocking {
        signedIn()
        // With the server shut down, the logOut request fails with a network exception.
        server.shutdown()
        logout(account, withKeysClean = true)

        // The cleaning still comes last, after the failed request.
        assertEquals("cleaned, keys too: true", events.last())
        assertNull(db.getAuthWayDao().getMainAuthWay(7))
        // The lost connection is reported, not thrown.
        assertTrue(stack.exceptions.isNotEmpty() && stack.exceptions.all { it.isNetworkException() })
    }

    @Test
    fun `a session ended elsewhere is cleaned too`() = runBlocking {
        // Ended on the server: the logout is answered with 492.
        answer = 492
        signedIn()
        logout(account, withKeysClean = true)
        // Marked expired here (an SSE event or a push): the logout is refused before the network.
        signedIn()
        // Marks user 7's session expired with keys to be cleaned, so the second logout makes no
        // request.
        expired.setExpired(SessionExpiredDto(7, withKeysClean = true))
        logout(account, withKeysClean = true)

        // The second round has no "logOut sent": the expired session is cleaned without reaching
        // the server.
        assertEquals(
            listOf("removeActiveEnvironment", "logOut sent", "cleaned, keys too: true", "removeActiveEnvironment", "cleaned, keys too: true"),
            events,
        )
        assertNull(db.getAuthWayDao().getMainAuthWay(7))
    }
}
