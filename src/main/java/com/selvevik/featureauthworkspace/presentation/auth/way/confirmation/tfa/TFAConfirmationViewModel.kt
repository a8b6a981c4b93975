/*
 * Resends and checks the email verification codes used in two-factor recovery, turning each use
 * case's domain result into a UI model. Both suspend methods run their body through
 * exceptionHandler.runSafe, and onErrorValue supplies an UnknownError model as the error result.
 * resendCode also pushes the new confirm state into timeLeftForResendCodeSubject, inherited from
 * AuthWayConfirmationViewModel, before it builds its return value. This keeps the resend countdown
 * in step with the code that was just sent.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.tfa

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.CheckTfaRecoveryVerificationCodeResult
import com.selvevik.domain.auth.entity.RecoveryProcessResult
import com.selvevik.domain.auth.usecase.CheckTfaRecoveryVerificationCodeUseCase
import com.selvevik.domain.auth.usecase.ResendVerificationCodeForTfaRecoveryUseCase
import com.selvevik.ui.auth.model.CheckRecoveryVerificationCodeResultUIModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.auth.way.confirmation.AuthWayConfirmationViewModel

import toothpick.InjectConstructor

@InjectConstructor
class TFAConfirmationViewModel(
    private val checkTfaRecoveryVerificationCodeUseCase: CheckTfaRecoveryVerificationCodeUseCase,
    private val resendDisableTfaCodeEmail: ResendVerificationCodeForTfaRecoveryUseCase,
    private val exceptionHandler: ExceptionHandler
) : AuthWayConfirmationViewModel() {

    suspend fun resendCode(authProcessId: AuthProcessId): SendCodeUIModel =
        exceptionHandler.runSafe {
            when (val recoveryProcessResult = resendDisableTfaCodeEmail(authProcessId)) {
                is RecoveryProcessResult.Success -> {
                    // The emission happens before the UI model is built, so subscribers to the
                    // inherited subject get the fresh confirm state even while the caller is still
                    // waiting for the result.
                    timeLeftForResendCodeSubject.onNext(recoveryProcessResult.process.confirmState)
                    // The returned AuthWay keeps the server from the incoming id but takes the
                    // recovery email from the result. The returned process id also comes from the
                    // result, not from the argument.
                    SendCodeUIModel.ProcessCodeSent(
                        recoveryProcessResult.process.confirmState,
                        AuthWay(
                            authProcessId.server,
                            recoveryProcessResult.process.recoveryEmail,
                            AuthWay.Type.EMAIL
                        ),
                        recoveryProcessResult.process.authProcessId
                    )
                }
                RecoveryProcessResult.Failure.CONNECTION_PROBLEM -> SendCodeUIModel.NoConnection
                // This case throws instead of mapping to a UI model, handing it to runSafe's error
                // handling.
                RecoveryProcessResult.Failure.TFA_DOES_NOT_EXIST -> throw IllegalStateException("Wrong resendCode result")
            }
        }.onErrorValue(SendCodeUIModel.UnknownError)

    suspend fun checkRecoveryCode(
        authProcessId: AuthProcessId,
        code: String
    ): CheckRecoveryVerificationCodeResultUIModel = exceptionHandler.runSafe {
        // The when is used as an expression, so it must cover every result case; a new failure
        // constant needs its own branch here.
        when (val checkStatus = checkTfaRecoveryVerificationCodeUseCase(authProcessId, code)) {
            is CheckTfaRecoveryVerificationCodeResult.Success ->
                CheckRecoveryVerificationCodeResultUIModel.Success
            CheckTfaRecoveryVerificationCodeResult.Failure.VERIFICATION_CODE_INVALID ->
                CheckRecoveryVerificationCodeResultUIModel.InvalidCode
            CheckTfaRecoveryVerificationCodeResult.Failure.VERIFICATION_CODE_EXPIRED ->
                CheckRecoveryVerificationCodeResultUIModel.ExpiredCode
            // Both attempt-limit failures collapse into one TooManyAttempts model, so the UI
            // cannot tell them apart.
            CheckTfaRecoveryVerificationCodeResult.Failure.TOO_MANY_ATTEMPTS,
            CheckTfaRecoveryVerificationCodeResult.Failure.TOO_MANY_TFA_ATTEMPTS ->
                CheckRecoveryVerificationCodeResultUIModel.TooManyAttempts
            CheckTfaRecoveryVerificationCodeResult.Failure.CONNECTION_PROBLEM ->
                CheckRecoveryVerificationCodeResultUIModel.NoConnection
        }
    }.onErrorValue(CheckRecoveryVerificationCodeResultUIModel.UnknownError)
}
