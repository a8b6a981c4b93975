/*
 * Exercises creating a two-factor password through the set-email and verify-code view models,
 * against a mock server that decodes every request body into a Map so whole bodies can be
 * compared. The first test walks the branch for a 2FA the server requires at sign-in: an invalid
 * email, a code sent to the recovery email, a refused code, and then an accepted one that creates
 * the 2FA and signs in with the process id returned by createTfa. The second test walks sign-up,
 * where a single signUp call carries the password, email and code. Savers and the environment
 * repository are stubs that accept every call.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import android.app.Application
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.accepting
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.usecase.CompleteLoginToAccountUseCase
import com.selvevik.domain.auth.usecase.CreateAccountWithTfaUseCase
import com.selvevik.domain.auth.usecase.CreateRequiredTfaUseCase
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase
import com.selvevik.domain.auth.usecase.ResendVerificationCodeForCreateRequiredTfaUseCase
import com.selvevik.domain.auth.usecase.ResendVerificationCodeToCreateTfaUseCase
import com.selvevik.domain.auth.usecase.SendVerificationCodeForCreateRequiredTfaUseCase
import com.selvevik.domain.auth.usecase.SendVerificationCodeToCreateTfaUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.usecase.SetActiveEnvironmentUseCase
import com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.signin.SIGNED_IN_JSON
import com.selvevik.featureauthworkspace.presentation.tfa.email.set.TfaSetEmailViewModel
import com.selvevik.ui.auth.model.CreateAccountWithTfaUIModel
import com.selvevik.ui.auth.model.CreateRequiredTfaAndLoginUIModel
import com.selvevik.ui.auth.model.TfaSetEmailUIModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The two-factor password made at sign-in (when the server requires one) or at sign-up: the
 * recovery email gets a code, and the code with the password creates the 2FA and signs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TfaCreationTest {

    /**
     * Decoding bodies into Map makes the mapOf comparisons exact, so any extra or missing field in
     * a request fails them.
     */
    private val json = MoshiProvider().get().adapter(Map::class.java)
    private val requests = mutableListOf<Pair<String, Map<*, *>>>()
    /**
     * json.fromJson(body)!! requires every request to carry a JSON object body.
     */
    private val server = TestNetworkStack.server { path, body ->
        requests += path.substringAfterLast('/') to json.fromJson(body)!!
        when {
            "\"0000\"" in body -> MockResponse().setResponseCode(400).setBody("""{"errors":[{"error":"VERIFICATION_CODE_INVALID"}]}""")
            path.endsWith("auth/sendTfaEmailVerificationCode") -> MockResponse().setBody(
                """{"processId":"p-1","recoveryEmail":"ann@example.com","code":{"attempts":3,"nextAttemptIn":60,"isSent":true}}"""
            )
            // createTfa hands back a new process id, p-3, which the following signIn must use.
            path.endsWith("auth/createTfa") -> MockResponse().setBody("""{"processId":"p-3","nextStep":"SIGN_IN"}""")
            // signIn and signUp give the same answer, so both branches end with account 7's
            // session stored.
            path.endsWith("auth/signIn") || path.endsWith("auth/signUp") -> MockResponse().setBody(SIGNED_IN_JSON)
            else -> MockResponse().setResponseCode(404)
        }
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi))
    private val repository = stack.authRepository(sessions, accepting(), accepting(), accepting(), accepting())
    /**
     * Shared by the account-creation use case and the login use case, so both branches finish the
     * login the same way.
     */
    private val completeLogin = CompleteLoginToAccountUseCase(repository, SetActiveEnvironmentUseCase(accepting()))
    private val setEmail = TfaSetEmailViewModel(
        SendVerificationCodeToCreateTfaUseCase(repository),
        SendVerificationCodeForCreateRequiredTfaUseCase(repository),
        stack.exceptionHandler,
    )
    /**
     * The recovery email given here is what the createTfa and signUp bodies carry, because the
     * calls below pass only the process, the code and the password.
     */
    private val verifyCode = TfaVerifyCodeViewModel(
        "ann@example.com",
        1,
        ResendVerificationCodeToCreateTfaUseCase(repository),
        ResendVerificationCodeForCreateRequiredTfaUseCase(repository),
        CreateAccountWithTfaUseCase(repository, completeLogin),
        CreateRequiredTfaUseCase(repository),
        LoginToAccountUseCase(repository, completeLogin),
        stack.exceptionHandler,
    )
    private val process = AuthProcessId(Server.Default, "p-1")

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a required 2FA at sign-in is created from the emailed code and the password, then signs in`() = runBlocking {
        // The malformed email is refused before any request is made, since the request list
        // checked below starts with sendTfaEmailVerificationCode.
        assertEquals(TfaSetEmailUIModel.InvalidEmail, setEmail.sendCode(process, "ann@", required = true))
        val sent = setEmail.sendCode(process, "ann@example.com", required = true) as TfaSetEmailUIModel.EmailSet
        assertEquals(process, sent.authProcessId)

        // The refused code still reaches createTfa, which is why createTfa appears twice in the
        // request list.
        assertEquals(CreateRequiredTfaAndLoginUIModel.InvalidCode, verifyCode.createRequiredTfaAndLogin(process, "0000", "secret"))
        assertEquals(CreateRequiredTfaAndLoginUIModel.Success, verifyCode.createRequiredTfaAndLogin(process, "1234", "secret"))

        // Only the accepted createTfa leads on to signIn.
        assertEquals(listOf("sendTfaEmailVerificationCode", "createTfa", "createTfa", "signIn"), requests.map { it.first })
        // The email-code request carries nothing but the process id and the recovery email.
        assertEquals(mapOf("processId" to "p-1", "recoveryEmail" to "ann@example.com"), requests[0].second)
        // Index 2 is the accepted createTfa call, carrying the password as tfaCode alongside the
        // email and the code.
        assertEquals(
            mapOf("processId" to "p-1", "tfaCode" to "secret", "recoveryEmail" to "ann@example.com", "verificationCode" to "1234"),
            requests[2].second,
        )
        // signIn continues under p-3 from the createTfa answer, not the starting p-1.
        assertEquals("p-3", requests[3].second["processId"])
        assertEquals("token-7", sessions.getToken(AccountEnvironment(Server.Default, UserId(7))))
    }

    @Test
    fun `at sign-up the account is created with its 2FA password and signed in`() = runBlocking {
        // A single successful signUp, with no createTfa or signIn before or after it.
        assertEquals(CreateAccountWithTfaUIModel.Success, verifyCode.createAccountWithTfa(process, null, "1234", "secret"))

        val (path, body) = requests.single()
        assertEquals("signUp", path)
        // Reads each key in turn, so the values must line up with the keys in this order.
        assertEquals(listOf("p-1", "secret", "ann@example.com", "1234"), listOf("processId", "tfaCode", "recoveryEmail", "verificationCode").map(body::get))
        assertEquals("token-7", sessions.getToken(AccountEnvironment(Server.Default, UserId(7))))
        assertEquals(emptyList<Throwable>(), stack.exceptions)
    }
}
