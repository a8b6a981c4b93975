/*
 * Drives the code-entry screen for confirming an email change with a two-factor code. Construction
 * starts the base class countdown with the injected lifetime. verifyCode sends the email, the
 * tfaCode token and the typed code to the update use case and maps its result to a screen state.
 * resendCode asks for a new code and, on success, restarts the countdown with that code's
 * lifetime. Both run their use case inside exceptionHandler.runSafe and fall back to UnknownError
 * through onErrorValue.
 */
package com.selvevik.ui.two.factor.authorization.code.update

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult
import com.selvevik.domain.two.factor.authorization.usecase.ResendCodeForUpdateEmailUseCase
import com.selvevik.domain.two.factor.authorization.usecase.UpdateEmailUseCase
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.two.factor.authorization.code.TfaCodeViewModel
import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaCode
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail
import toothpick.InjectConstructor

@InjectConstructor
class TfaCodeForUpdateViewModel(
    @TfaCode val tfaCode: String,
    @TfaEmail val email: String,
    private val ttl: Ttl,
    private val updateEmail: UpdateEmailUseCase,
    private val resendCodeForUpdateEmail: ResendCodeForUpdateEmailUseCase,
    private val dialogRouter: DialogRouter,
    private val exceptionHandler: ExceptionHandler,
) : TfaCodeViewModel() {

    init {
        // Runs during construction, so the countdown is already going before the user can verify
        // or resend.
        startTimer(email, ttl.value)
    }

    suspend fun verifyCode(code: String): VerifyCodeUIModel {
        // An empty or whitespace-only code returns before any use case call.
        if (code.isBlank()) return VerifyCodeUIModel.EmptyCode

        return exceptionHandler.runSafe {
            // The when is used as a value and has no else branch, so it must cover every
            // TfaCodeResult case.
            when (updateEmail(email, tfaCode, code)) {
                TfaCodeResult.Success -> VerifyCodeUIModel.VerifyCodeSuccess
                TfaCodeResult.Failure.VERIFICATION_CODE_EXPIRED -> VerifyCodeUIModel.ExpiredCode
                TfaCodeResult.Failure.VERIFICATION_CODE_INVALID -> VerifyCodeUIModel.InvalidCode
                TfaCodeResult.Failure.TOO_MANY_ATTEMPTS -> VerifyCodeUIModel.TooManyTfaAttempts
                TfaCodeResult.Failure.CONNECTION_PROBLEM -> VerifyCodeUIModel.NoConnection
            }
        }.onErrorValue(VerifyCodeUIModel.UnknownError)
    }

    suspend fun resendCode(): VerifyCodeUIModel {
        return exceptionHandler.runSafe {
            // Only Success and CONNECTION_PROBLEM have their own screen states.
            when (val result = resendCodeForUpdateEmail(email, tfaCode)) {
                is TfaProcessResult.Success -> {
                    // Restart the countdown with the lifetime of the newly sent code
                    startTimer(email, result.process.code.timeLeft)
                    VerifyCodeUIModel.ResendCodeSuccess
                }
                TfaProcessResult.Failure.CONNECTION_PROBLEM -> VerifyCodeUIModel.NoConnection
                else -> error("Wrong sendCode result")
            }
        }.onErrorValue(VerifyCodeUIModel.UnknownError)
    }
}
