/*
 * Turns a two-factor recovery attempt into one UI result for the screen. It first calls the
 * recovery use case with the process id, confirmation code and entered code. If that succeeds and
 * the next step is SIGN_IN, it logs in with the same process id. Each outcome from either use case
 * maps to a RecoverTfaCodeResultUIModel value. Both calls run inside exceptionHandler.runSafe, and
 * UnknownError is passed to onErrorValue.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.recovery

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStep
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import com.selvevik.domain.auth.entity.LoginToAccountResult
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase
import com.selvevik.domain.auth.usecase.RecoverTfaCodeUseCase
import com.selvevik.ui.auth.model.RecoverTfaCodeResultUIModel
import toothpick.InjectConstructor

@InjectConstructor
class TfaRecoveryPasswordViewModel(
    private val recoverTfaCodeUseCase: RecoverTfaCodeUseCase,
    private val loginToAccount: LoginToAccountUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    suspend fun recoverTfaCode(
        authProcessId: AuthProcessId,
        confirmationCode: String,
        tfaCode: String,
    ): RecoverTfaCodeResultUIModel {
        // A blank code, such as "   ", returns WrongPassword before either use case runs, so no
        // request is made; this is the only path that yields WrongPassword.
        if (tfaCode.isBlank()) return RecoverTfaCodeResultUIModel.WrongPassword
        return exceptionHandler.runSafe {
            // Success depends on the next step; the four listed failures map to matching UI
            // values, and any other result reaches error(), inside the outer runSafe.
            when (val result = recoverTfaCodeUseCase(authProcessId, confirmationCode, tfaCode)) {
                is AuthProcessStepResult.Success -> when (result.process.nextStep) {
                    // Login reuses authProcessId, so it depends on the recovery step having moved
                    // the process to SIGN_IN; any other step reaches error().
                    AuthProcessStep.Step.SIGN_IN -> {
                        // The login call has its own runSafe, so its error value is set here,
                        // apart from the outer one.
                        exceptionHandler.runSafe {
                            when (loginToAccount(authProcessId)) {
                                is LoginToAccountResult.Success -> {
                                    RecoverTfaCodeResultUIModel.Success
                                }
                                LoginToAccountResult.Failure.CONNECTION_PROBLEM -> {
                                    RecoverTfaCodeResultUIModel.NoConnection
                                }
                                LoginToAccountResult.Failure.VERIFICATION_CODE_EXPIRE -> {
                                    RecoverTfaCodeResultUIModel.ExpiredCode
                                }
                                LoginToAccountResult.Failure.VERIFICATION_CODE_INVALID -> {
                                    RecoverTfaCodeResultUIModel.InvalidCode
                                }
                            }
                        }.onErrorValue(RecoverTfaCodeResultUIModel.UnknownError)
                    }
                    else -> error("Wrong next step from backend")
                }
                AuthProcessStepResult.Failure.VERIFICATION_CODE_INVALID -> {
                    RecoverTfaCodeResultUIModel.InvalidCode
                }
                AuthProcessStepResult.Failure.VERIFICATION_CODE_EXPIRED -> {
                    RecoverTfaCodeResultUIModel.ExpiredCode
                }
                AuthProcessStepResult.Failure.TOO_MANY_ATTEMPTS -> {
                    RecoverTfaCodeResultUIModel.TooManyAttempts
                }
                AuthProcessStepResult.Failure.CONNECTION_PROBLEM -> {
                    RecoverTfaCodeResultUIModel.NoConnection
                }
                else -> error("Wrong submitDisableTfa result")
            }
        }.onErrorValue(RecoverTfaCodeResultUIModel.UnknownError)
    }
}
