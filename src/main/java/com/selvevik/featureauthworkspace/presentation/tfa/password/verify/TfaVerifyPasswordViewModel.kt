/*
 * Verifies the two-factor password of an auth process and starts two-factor recovery, turning use
 * case results into TfaVerifyPasswordUIModel states for the screen. A correct password is followed
 * by a login on the same process id, so both use cases share that id. Each method runs its use
 * case calls inside exceptionHandler.runSafe and gives onErrorValue UnknownError as its fallback
 * state. Results the code does not expect are thrown as IllegalStateException inside those blocks,
 * so they are not mapped to a state here.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.verify

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStep
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.LoginToAccountResult
import com.selvevik.domain.auth.entity.RecoveryProcessResult
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase
import com.selvevik.domain.auth.usecase.SendVerificationCodeForTfaRecoveryUseCase
import com.selvevik.domain.auth.usecase.VerifyPasswordUseCase
import com.selvevik.ui.auth.model.TfaVerifyPasswordUIModel
import toothpick.InjectConstructor

@InjectConstructor
class TfaVerifyPasswordViewModel(
    private val verifyPassword: VerifyPasswordUseCase,
    private val loginToAccount: LoginToAccountUseCase,
    private val sendRecoveryTfaCode: SendVerificationCodeForTfaRecoveryUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Returns a single UI state per call; the caller does not need to call login, because a
     * successful password check that leads to SIGN_IN calls loginToAccount here.
     */
    suspend fun verifyTFAPassword(
        authProcessId: AuthProcessId,
        password: String,
    ): TfaVerifyPasswordUIModel {
        // A blank password, such as "" or "   ", returns WrongPassword without calling
        // verifyPassword.
        if (password.isBlank()) return TfaVerifyPasswordUIModel.WrongPassword

        return exceptionHandler.runSafe {
            val verifyPasswordResult = verifyPassword.invoke(authProcessId, password)

            when (verifyPasswordResult) {
                is AuthProcessStepResult.Success -> {
                    // After a successful check, SIGN_IN is the only next step this code handles;
                    // any other step throws.
                    when (verifyPasswordResult.process.nextStep) {
                        AuthProcessStep.Step.SIGN_IN -> {
                            // This inner runSafe has its own onErrorValue, so a failed login falls
                            // back to UnknownError here, apart from the outer block around
                            // verifyPassword.
                            exceptionHandler.runSafe {
                                val loginResult = loginToAccount.invoke(authProcessId)

                                when (loginResult) {
                                    is LoginToAccountResult.Success -> {
                                        TfaVerifyPasswordUIModel.SuccessAuth
                                    }
                                    // Of the login failures, only CONNECTION_PROBLEM has its own
                                    // state; any other failure reaches the else branch and throws.
                                    LoginToAccountResult.Failure.CONNECTION_PROBLEM -> {
                                        TfaVerifyPasswordUIModel.UnknownConnection
                                    }
                                    else -> {
                                        throw IllegalStateException(
                                            "Wrong loginToAccount result"
                                        )
                                    }
                                }
                            }.onErrorValue(TfaVerifyPasswordUIModel.UnknownError)
                        }
                        else -> {
                            throw IllegalStateException(
                                "Wrong next step from backend. " +
                                        "Backend sent an impossible step, throw all claims to them :)"
                            )
                        }
                    }
                }
                // Each known password failure maps to one UI state: TFA missing, password
                // mismatch, too many attempts, or a connection problem.
                AuthProcessStepResult.Failure.TFA_DOES_NOT_EXIST -> {
                    TfaVerifyPasswordUIModel.CriticalTFAError
                }
                AuthProcessStepResult.Failure.TFA_CODE_NOT_EQUALS -> {
                    TfaVerifyPasswordUIModel.WrongPassword
                }
                AuthProcessStepResult.Failure.TFA_TOO_MANY_ATTEMPTS -> {
                    TfaVerifyPasswordUIModel.TooManyAttempts
                }
                AuthProcessStepResult.Failure.CONNECTION_PROBLEM -> {
                    TfaVerifyPasswordUIModel.UnknownConnection
                }
                else -> {
                    throw IllegalStateException("Wrong verifyPassword result")
                }
            }
        }.onErrorValue(TfaVerifyPasswordUIModel.UnknownError)
    }

    /**
     * Asks for a recovery code for the given process and returns the resulting UI state.
     */
    suspend fun recoveryTFA(
        authProcessId: AuthProcessId,
    ): TfaVerifyPasswordUIModel {
        return exceptionHandler.runSafe {
            val recoveryResult = sendRecoveryTfaCode.invoke(authProcessId)

            // On success the new AuthWay combines the server of the incoming process id with the
            // recovery email and type EMAIL. The returned state carries the process id from the
            // recovery result, which can differ from the incoming one.
            when (recoveryResult) {
                is RecoveryProcessResult.Success -> TfaVerifyPasswordUIModel.RecoveryCodeSent(
                    recoveryResult.process.confirmState,
                    AuthWay(
                        authProcessId.server,
                        recoveryResult.process.recoveryEmail,
                        AuthWay.Type.EMAIL
                    ),
                    recoveryResult.process.authProcessId
                )
                RecoveryProcessResult.Failure.TFA_DOES_NOT_EXIST -> {
                    TfaVerifyPasswordUIModel.CriticalTFAError
                }
                RecoveryProcessResult.Failure.CONNECTION_PROBLEM -> {
                    TfaVerifyPasswordUIModel.UnknownConnection
                }
                else -> {
                    throw IllegalStateException("Wrong verifyPassword result")
                }
            }
        }.onErrorValue(TfaVerifyPasswordUIModel.UnknownError)
    }
}
