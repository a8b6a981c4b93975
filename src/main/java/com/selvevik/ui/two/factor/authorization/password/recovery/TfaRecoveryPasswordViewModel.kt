/*
 * Checks a new two-factor code entered for password recovery. Blank input is rejected locally.
 * Otherwise the injected verification code and the new code go to the recovery use case, and its
 * result becomes a UI model the screen can show.
 */
package com.selvevik.ui.two.factor.authorization.password.recovery

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult
import com.selvevik.domain.two.factor.authorization.usecase.RecoverTfaCodeUseCase
import com.selvevik.ui.two.factor.authorization.password.model.TfaPasswordRecoveryUIModel
import toothpick.InjectConstructor

@InjectConstructor
class TfaRecoveryPasswordViewModel(
    @VerificationCode val verificationCode: String,
    private val recoverTfaCodeUseCase: RecoverTfaCodeUseCase,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    suspend fun recoveryTfaCode(newTfaCode: String): TfaPasswordRecoveryUIModel = exceptionHandler.runSafe {
        when {
            // Blank input, meaning empty or whitespace only, returns here, so the use case is
            // never called for it.
            newTfaCode.isBlank() -> TfaPasswordRecoveryUIModel.EMPTY_PASSWORD
            else -> when (recoverTfaCodeUseCase.invoke(verificationCode = verificationCode, newTfaCode = newTfaCode)) {
                // Each use-case result maps to exactly one UI model. This when has no else branch,
                // so it must cover every result case.
                TfaPasswordResult.Success -> TfaPasswordRecoveryUIModel.SUCCESS
                TfaPasswordResult.Failure.EXPIRED_VERIFICATION_CODE -> TfaPasswordRecoveryUIModel.EXPIRED_CODE
                TfaPasswordResult.Failure.TOO_MANY_ATTEMPTS -> TfaPasswordRecoveryUIModel.TOO_MANY_ATTEMPTS
                TfaPasswordResult.Failure.CONNECTION_PROBLEM -> TfaPasswordRecoveryUIModel.NO_CONNECTION
                TfaPasswordResult.Failure.NOT_EQUAL_PASSWORD -> TfaPasswordRecoveryUIModel.WRONG_PASSWORD
            }
        }
    }.onErrorValue(TfaPasswordRecoveryUIModel.UNKNOWN_ERROR)
}
