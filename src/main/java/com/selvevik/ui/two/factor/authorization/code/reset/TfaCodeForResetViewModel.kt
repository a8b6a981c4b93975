/*
 * Disables two-factor authorization after the user enters a code sent to their recovery email, and
 * shows a countdown for that code. The countdown starts when the object is built, using the
 * injected ttl. verifyCode checks the code and, only if it is accepted, disables TFA on the
 * current account. resendCode asks for a new code and restarts the countdown with the time the
 * server returns. Both methods map each outcome to a VerifyCodeUIModel and fall back to
 * UnknownError.
 */
package com.selvevik.ui.two.factor.authorization.code.reset

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.entity.AccountChangeTfaResult
import com.selvevik.domain.account.usecase.DisableAccountTfaUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult
import com.selvevik.domain.two.factor.authorization.usecase.DisableTfaViaVerificationCodeUseCase
import com.selvevik.domain.two.factor.authorization.usecase.ResendCodeToRecoveryEmailUseCase
import com.selvevik.ui.two.factor.authorization.code.TfaCodeViewModel
import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail

import toothpick.InjectConstructor

@InjectConstructor
class TfaCodeForResetViewModel(
    @TfaEmail val email: String,
    private val ttl: Ttl,
    private val disableTfaViaVerificationCode: DisableTfaViaVerificationCodeUseCase,
    private val resendCodeToRecoveryEmail: ResendCodeToRecoveryEmailUseCase,
    private val disableAccountTfa: DisableAccountTfaUseCase,
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler
) : TfaCodeViewModel() {

    init {
        // The countdown starts at construction, so the timer is already running before any user
        // action.
        startTimer(email, ttl.value)
    }

    // A verified code is followed by disabling TFA on the current account.
    suspend fun verifyCode(code: String) =
        if (code.isNotBlank()) {
            // Unexpected results reach error(), which throws inside this block; onErrorValue then
            // supplies UnknownError as the result.
            exceptionHandler.runSafe<VerifyCodeUIModel> {
                when (val verificationResult = disableTfaViaVerificationCode(code)) {
                    TfaCodeResult.Success -> {
                        // This runs only after the code is accepted, so an invalid or expired code
                        // never changes the account. Any account failure other than a connection
                        // problem throws.
                        when (disableAccountTfa(environment.accountId)) {
                            AccountChangeTfaResult.Success ->
                                VerifyCodeUIModel.VerifyCodeSuccess
                            AccountChangeTfaResult.Failure.CONNECTION_PROBLEM ->
                                VerifyCodeUIModel.NoConnection
                            else -> error("Wrong verifyCode disable Tfa result")
                        }
                    }
                    is TfaCodeResult.Failure -> {
                        // Each of the four verification failure constants maps to its own UI
                        // model. For example, VERIFICATION_CODE_EXPIRED becomes ExpiredCode.
                        when (verificationResult) {
                            TfaCodeResult.Failure.CONNECTION_PROBLEM ->
                                VerifyCodeUIModel.NoConnection
                            TfaCodeResult.Failure.VERIFICATION_CODE_EXPIRED ->
                                VerifyCodeUIModel.ExpiredCode
                            TfaCodeResult.Failure.TOO_MANY_ATTEMPTS ->
                                VerifyCodeUIModel.TooManyTfaAttempts
                            TfaCodeResult.Failure.VERIFICATION_CODE_INVALID ->
                                VerifyCodeUIModel.InvalidCode
                        }
                    }
                }
            }.onErrorValue(VerifyCodeUIModel.UnknownError)
        } else {
            // A blank code, such as "" or only spaces, returns EmptyCode without calling any use
            // case.
            VerifyCodeUIModel.EmptyCode
        }

    suspend fun resendCode(): VerifyCodeUIModel =
        exceptionHandler.runSafe<VerifyCodeUIModel> {
            when (val tfaProcessResult = resendCodeToRecoveryEmail()) {
                is TfaProcessResult.Success -> {
                    // The timer restarts with the timeLeft returned for the new code, not the
                    // injected ttl.
                    startTimer(email, tfaProcessResult.process.code.timeLeft)
                    VerifyCodeUIModel.ResendCodeSuccess
                }
                // Only connection failures get their own model; any other failure throws and
                // becomes UnknownError.
                TfaProcessResult.Failure.CONNECTION_PROBLEM ->
                    VerifyCodeUIModel.NoConnection
                else -> error("Wrong sendCode result")
            }
        }.onErrorValue(VerifyCodeUIModel.UnknownError)

}
