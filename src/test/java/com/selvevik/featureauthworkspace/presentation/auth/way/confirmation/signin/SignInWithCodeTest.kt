/*
 * Drives sign-in by one-time code through the real view model, use cases and auth repository
 * against a mock HTTP server, so every layer between the screen's call and the network is
 * exercised. The server lambda records each request and answers according to its path and the code
 * in its body. An in-memory Room database, a session store and proxy-backed savers and environment
 * repository collect what a finished sign-in writes. The single test sends a refused code, then an
 * accepted one, and then checks the request order, the stored session and auth way, the order of
 * saver calls and the activated environment.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.signin

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dto.AuthWayTypeDto
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.usecase.CompleteLoginToAccountUseCase
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase
import com.selvevik.domain.auth.usecase.ResendCodeUseCase
import com.selvevik.domain.auth.usecase.VerifyCodeUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.usecase.SetActiveEnvironmentUseCase
import com.selvevik.ui.auth.model.VerifyCodeResultUIModel
import io.reactivex.Completable
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What the server answers to a finished sign-in: account 7, its Home (-1) and one workspace. */
internal const val SIGNED_IN_JSON = """{"accessToken":"token-7","refreshToken":"refresh-7","encryptionKeyId":1,
"accessTokenValidTill":1,"account":{"id":7,"firstName":"Ann","mainAuthWay":{"type":"PHONE","value":"79001234567"},
"contactDataVisibility":"ALL","accountSettings":{"contactDataVisibility":"ALL","unreadMessagesMode":"UNREAD_MESSAGES_COUNT",
"nonContactPreviewType":"LIKE_CONTACT","messagesPreviewDisabled":false}},"workspaces":[
{"id":-1,"name":"Home","active":true,"userRole":"OWNER"},{"id":70,"name":"Team","active":true,"userRole":"USER"}]}"""

/** Sign-in with the one-time code: a wrong code is shown as such, the right one logs in and stores the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInWithCodeTest {

    /**
     * Last path segment and raw body of every request, in arrival order, so the test can check
     * both which endpoints were called and what was sent to them.
     */
    private val requests = mutableListOf<Pair<String, String>>()
    /**
     * Rule order matters here: the refused-code rule must come before the general verifyCode rule,
     * or a body holding the quoted 0000 would get the success answer. Any path not listed gets a
     * 404.
     */
    private val server = TestNetworkStack.server { path, body ->
        requests += path.substringAfterLast('/') to body
        when {
            // Matching the quoted value only catches a JSON string that is exactly 0000, so the
            // accepted code 1234 falls through to the next rule.
            path.endsWith("auth/verifyCode") && "\"0000\"" in body ->
                MockResponse().setResponseCode(400).setBody("""{"errors":[{"error":"VERIFICATION_CODE_INVALID"}]}""")
            // The nextStep SIGN_IN answer is what leads the view model on to the signIn call.
            path.endsWith("auth/verifyCode") -> MockResponse().setBody("""{"processId":"p-1","nextStep":"SIGN_IN"}""")
            path.endsWith("auth/signIn") -> MockResponse().setBody(SIGNED_IN_JSON)
            else -> MockResponse().setResponseCode(404)
        }
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * In-memory, so each test instance starts with an empty auth way table; it is closed in
     * tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi))
    private val saved = mutableListOf<String>()
    private val activated = mutableListOf<ActiveEnvironment>()
    /**
     * The three saver arguments are recorder proxies that only log their names into saved.
     */
    private val repository = stack.authRepository(
        sessions,
        authWays = db.getAuthWayDao(),
        accountSaver = recorder("accountSaver"),
        selectedWorkspaces = recorder("selectedWorkspaces"),
        workspaceSaver = recorder("workspaceSaver"),
    )
    /**
     * Every call on this proxy, whatever the method, casts its first argument to
     * ActiveEnvironment, records it and returns a completed Completable. Only methods whose first
     * argument is an ActiveEnvironment can be served this way.
     */
    private val environments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentRepository::class.java)) { _, _, args ->
        activated += args[0] as ActiveEnvironment
        Completable.complete()
    } as EnvironmentRepository
    /**
     * Built from the real use-case chain, so completing the login sets the active environment
     * through the proxy above.
     */
    private val viewModel = SignInAuthWayConfirmationViewModel(
        ResendCodeUseCase(repository),
        VerifyCodeUseCase(repository),
        LoginToAccountUseCase(repository, CompleteLoginToAccountUseCase(repository, SetActiveEnvironmentUseCase(environments))),
        stack.exceptionHandler,
    )

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun `a wrong code is refused, the right one signs in and stores the session`() = runBlocking {
        // p-1 is also the process id that the server's verifyCode success answer returns.
        val process = AuthProcessId(Server.Default, "p-1")
        // 0000 hits the 400 VERIFICATION_CODE_INVALID rule and must come back as InvalidCode. The
        // final check on stack.exceptions also requires that this error never reaches the
        // exception handler.
        assertEquals(VerifyCodeResultUIModel.InvalidCode, viewModel.verifyCode(process, "0000"))
        assertEquals(VerifyCodeResultUIModel.SuccessAuth, viewModel.verifyCode(process, "1234"))

        // Two verifyCode calls and one signIn show that the refused attempt does not go on to sign
        // in.
        assertEquals(listOf("verifyCode", "verifyCode", "signIn"), requests.map { it.first })
        // The second request is the accepted one, and its body must carry both the process id and
        // the code as JSON strings.
        assertEquals(true, requests[1].second.let { "\"p-1\"" in it && "\"1234\"" in it })
        // The session is keyed by the default server and account id 7 from SIGNED_IN_JSON.
        val session = sessions.getSession(AccountEnvironment(Server.Default, UserId(7)))!!
        // The stored globalspace id is -1, the Home entry of the answer, not the Team workspace
        // 70.
        assertEquals(Triple("token-7", "refresh-7", -1L), Triple(session.token, session.refreshToken, session.globalspaceId))
        val authWay = db.getAuthWayDao().getMainAuthWay(7)!!
        // Taken from the account's mainAuthWay in the sign-in answer.
        assertEquals(AuthWayTypeDto.PHONE to "79001234567", authWay.type to authWay.value)
        // Every call on a recorder appends its name, so this pins the order of the calls but not
        // which methods were called.
        assertEquals(listOf("accountSaver", "workspaceSaver", "selectedWorkspaces"), saved)
        // The activated environment pairs globalspace -1 with workspace 70, so the non-Home
        // workspace of the answer becomes the active one.
        assertEquals(listOf(ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(-1), WorkspaceId(70))), activated)
        assertEquals(emptyList<Throwable>(), stack.exceptions)
    }

    /**
     * Builds a proxy for any interface T. Each call on it appends name to saved; calls on the
     * accountSaver proxy return null and all others return Unit.
     */
    private inline fun <reified T> recorder(name: String): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
            saved += name
            if (name == "accountSaver") null else Unit
        } as T
}
