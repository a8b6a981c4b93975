/*
 * Tests the 2FA password view model against a mock server, covering both sign-in and recovery.
 * verifyPassword answers TFA_CODE_NOT_EQUALS for the quoted wrong password and SIGN_IN for
 * anything else, after which signIn stores the session. sendTfaRecoveryCodeToEmail answers with a
 * masked email, a new process id and the code's state. JUnit builds a new instance for each test,
 * so requests lists only the calls of the current test.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.verify

import android.app.Application
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.accepting
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.usecase.CompleteLoginToAccountUseCase
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase
import com.selvevik.domain.auth.usecase.SendVerificationCodeForTfaRecoveryUseCase
import com.selvevik.domain.auth.usecase.VerifyPasswordUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.usecase.SetActiveEnvironmentUseCase
import com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.signin.SIGNED_IN_JSON
import com.selvevik.ui.auth.model.TfaVerifyPasswordUIModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An account with a two-factor password: a wrong one is refused, the right one completes the
 * sign-in; a forgotten one sends a recovery code to the recovery email.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TfaSignInTest {

    /**
     * Only the last path segment of each request is kept; bodies are not recorded.
     */
    private val requests = mutableListOf<String>()
    private val server = TestNetworkStack.server { path, body ->
        requests += path.substringAfterLast('/')
        when {
            path.endsWith("auth/verifyPassword") && "\"wrong\"" in body ->
                MockResponse().setResponseCode(400).setBody("""{"errors":[{"error":"TFA_CODE_NOT_EQUALS"}]}""")
            path.endsWith("auth/verifyPassword") -> MockResponse().setBody("""{"processId":"p-1","nextStep":"SIGN_IN"}""")
            path.endsWith("auth/signIn") -> MockResponse().setBody(SIGNED_IN_JSON)
            path.endsWith("auth/sendTfaRecoveryCodeToEmail") -> MockResponse().setBody(
                """{"processId":"r-1","recoveryEmail":"a***@example.com","code":{"attempts":3,"nextAttemptIn":60,"isSent":true}}"""
            )
            else -> MockResponse().setResponseCode(404)
        }
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi))
    private val repository = stack.authRepository(sessions, accepting(), accepting(), accepting(), accepting())
    /**
     * Login completion runs through a SetActiveEnvironmentUseCase over an accepting stub, so
     * activating the environment always succeeds here.
     */
    private val viewModel = TfaVerifyPasswordViewModel(
        VerifyPasswordUseCase(repository),
        LoginToAccountUseCase(repository, CompleteLoginToAccountUseCase(repository, SetActiveEnvironmentUseCase(accepting()))),
        SendVerificationCodeForTfaRecoveryUseCase(repository),
        stack.exceptionHandler,
    )
    private val process = AuthProcessId(Server.Default, "p-1")

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a wrong password is refused and the right one signs in`() = runBlocking {
        // A blank password gives WrongPassword without any request, as only two verifyPassword
        // calls appear in the list checked below.
        assertEquals(TfaVerifyPasswordUIModel.WrongPassword, viewModel.verifyTFAPassword(process, " "))
        // The 400 answer becomes WrongPassword, and the empty exception list at the end shows it
        // is not passed to the handler.
        assertEquals(TfaVerifyPasswordUIModel.WrongPassword, viewModel.verifyTFAPassword(process, "wrong"))
        // The SIGN_IN answer leads on to signIn, which stores account 7's token.
        assertEquals(TfaVerifyPasswordUIModel.SuccessAuth, viewModel.verifyTFAPassword(process, "secret"))

        assertEquals(listOf("verifyPassword", "verifyPassword", "signIn"), requests)
        assertEquals("token-7", sessions.getToken(AccountEnvironment(Server.Default, UserId(7))))
        assertEquals(emptyList<Throwable>(), stack.exceptions)
    }

    @Test
    fun `a forgotten password sends a recovery code to the recovery email`() = runBlocking {
        // The cast fails the test if any other result comes back.
        val sent = viewModel.recoveryTFA(process) as TfaVerifyPasswordUIModel.RecoveryCodeSent
        // The masked address from the answer becomes an EMAIL auth way on the default server.
        assertEquals(AuthWay(Server.Default, "a***@example.com", AuthWay.Type.EMAIL), sent.authWay)
        // Recovery continues under the new process r-1 rather than p-1.
        assertEquals(AuthProcessId(Server.Default, "r-1"), sent.authProcessId)
        // attempts 3, nextAttemptIn 60 and isSent true from the answer arrive as 3, 60L and true.
        assertEquals(listOf(3, 60L, true), sent.confirmState.run { listOf(attempts, timeLeft, isSent) })
        // Recovery makes a single request and does not sign in.
        assertEquals(listOf("sendTfaRecoveryCodeToEmail"), requests)
    }
}
