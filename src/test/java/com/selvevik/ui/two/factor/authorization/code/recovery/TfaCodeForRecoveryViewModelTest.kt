/*
 * Builds the recovery-code view model over a proxy repository whose every method logs its first
 * argument and returns the current verdict, so one variable steers both use cases. The test enters
 * a blank code first. It then enters the same code under success and under each failure verdict,
 * comparing the view model's answer each time. The log at the end shows that the blank code never
 * reached the repository.
 */
package com.selvevik.ui.two.factor.authorization.code.recovery

import android.app.Application
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult
import com.selvevik.domain.two.factor.authorization.usecase.CheckRecoveryTfaCodeUseCase
import com.selvevik.domain.two.factor.authorization.usecase.ResendCodeToRecoveryEmailUseCase
import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The one-time code of two-factor recovery: a blank code is refused without asking the server;
 * each verdict on an entered code has its own message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TfaCodeForRecoveryViewModelTest {

    private val checked = mutableListOf<Any?>()
    private var verdict: TfaCodeResult = TfaCodeResult.Success
    /**
     * Every repository method, the resend one included, lands here. args[0] assumes each method
     * called has at least one argument.
     */
    private val repository = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(TwoFactorAuthorizationRepository::class.java),
    ) { _, _, args ->
        checked += args[0]
        // Read at call time, so changing verdict between calls changes the next answer.
        verdict
    } as TwoFactorAuthorizationRepository

    private val viewModel = TfaCodeForRecoveryViewModel(
        email = "ann@example.com",
        ttl = Ttl(0),
        checkRecoveryTfaCodeUseCase = CheckRecoveryTfaCodeUseCase(repository),
        resendCodeToRecoveryEmail = ResendCodeToRecoveryEmailUseCase(repository),
        environment = Environment(Server.Default, UserId(1), GlobalspaceId(2)),
        exceptionHandler = object : ExceptionHandler {
            override fun handleException(throwable: Throwable) = Unit
        },
    )

    @Test
    fun `an entered code is checked and each verdict has its message`() = runBlocking {
        // A code of only spaces counts as empty and is answered without a repository call.
        assertEquals(VerifyCodeUIModel.EmptyCode, viewModel.verifyCode(" "))
        assertEquals(VerifyCodeUIModel.VerifyCodeSuccess, viewModel.verifyCode("123456"))
        val expected = mapOf(
            TfaCodeResult.Failure.VERIFICATION_CODE_INVALID to VerifyCodeUIModel.InvalidCode,
            TfaCodeResult.Failure.VERIFICATION_CODE_EXPIRED to VerifyCodeUIModel.ExpiredCode,
            TfaCodeResult.Failure.TOO_MANY_ATTEMPTS to VerifyCodeUIModel.TooManyTfaAttempts,
            TfaCodeResult.Failure.CONNECTION_PROBLEM to VerifyCodeUIModel.NoConnection,
        )
        // mapOf keeps insertion order, so the verdicts are tried in the order listed.
        expected.forEach { (failure, model) ->
            verdict = failure
            assertEquals(model, viewModel.verifyCode("123456"))
        }
        // Five calls: one success and four failures. The blank code is absent from the log.
        assertEquals(List(5) { "123456" }, checked)
    }
}
