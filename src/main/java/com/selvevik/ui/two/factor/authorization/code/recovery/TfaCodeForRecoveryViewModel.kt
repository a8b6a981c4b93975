/*
 * Runs the code-entry step of recovery two-factor authorization. It checks a typed code, or asks
 * for a new code to be sent to the recovery email, and turns each domain result into a
 * VerifyCodeUIModel for the screen. Errors reported through exceptionHandler.runSafe become
 * UnknownError. The countdown in the base class starts at construction and restarts after each
 * successful resend.
 */
package com.selvevik.ui.two.factor.authorization.code.recovery

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult
import com.selvevik.domain.two.factor.authorization.usecase.CheckRecoveryTfaCodeUseCase
import com.selvevik.domain.two.factor.authorization.usecase.ResendCodeToRecoveryEmailUseCase
import com.selvevik.ui.two.factor.authorization.code.TfaCodeViewModel
import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail
import toothpick.InjectConstructor

/**
 * Toothpick builds this class. email comes from the TfaEmail-qualified binding and is public,
 * unlike the other dependencies.
 */
@InjectConstructor
class TfaCodeForRecoveryViewModel(
    @TfaEmail
    val email: String,
    private val ttl: Ttl,
    private val checkRecoveryTfaCodeUseCase: CheckRecoveryTfaCodeUseCase,
    private val resendCodeToRecoveryEmail: ResendCodeToRecoveryEmailUseCase,
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
) : TfaCodeViewModel() {

    init {
        // Starts the base countdown with the injected ttl, so the first code's timer runs before
        // any resend.
        startTimer(email, ttl.value)
    }

    suspend fun verifyCode(code: String): VerifyCodeUIModel {
        // Blank input, such as "   ", returns EmptyCode without calling the use case.
        if (code.isBlank()) return VerifyCodeUIModel.EmptyCode
        return exceptionHandler.runSafe {
            // This when is used as an expression, so it must cover every TfaCodeResult case, and a
            // new failure case will not compile until it is mapped.
            when (checkRecoveryTfaCodeUseCase(code)) {
                TfaCodeResult.Success -> VerifyCodeUIModel.VerifyCodeSuccess
                TfaCodeResult.Failure.CONNECTION_PROBLEM -> VerifyCodeUIModel.NoConnection
                TfaCodeResult.Failure.VERIFICATION_CODE_EXPIRED -> VerifyCodeUIModel.ExpiredCode
                TfaCodeResult.Failure.TOO_MANY_ATTEMPTS -> VerifyCodeUIModel.TooManyTfaAttempts
                TfaCodeResult.Failure.VERIFICATION_CODE_INVALID -> VerifyCodeUIModel.InvalidCode
            }
        }.onErrorValue(VerifyCodeUIModel.UnknownError)
    }

    suspend fun resendCode(): VerifyCodeUIModel = exceptionHandler.runSafe {
        when (val result = resendCodeToRecoveryEmail()) {
            is TfaProcessResult.Success -> {
                // Restarts the countdown with the time left reported for the new code rather than
                // the initial ttl.
                startTimer(email, result.process.code.timeLeft)
                VerifyCodeUIModel.ResendCodeSuccess
            }
            TfaProcessResult.Failure.CONNECTION_PROBLEM -> VerifyCodeUIModel.NoConnection
        }
    }.onErrorValue(VerifyCodeUIModel.UnknownError)

}
