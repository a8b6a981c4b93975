/*
 * Handles the confirmation-code step while a new phone or email is being added as an auth way: it
 * resends the code and verifies what the user typed. Both resend methods call the resend use case,
 * push the returned confirm state into the inherited timeLeftForResendCodeSubject, and map the
 * outcome to a SendCodeUIModel. Verification passes the way and code to the verify use case and
 * maps the result with toUI. Each method runs its work inside exceptionHandler.runSafe, with
 * onErrorValue supplying an UnknownError model as the fallback.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.add

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.usecase.ResendCodeUseCase
import com.selvevik.domain.auth.ways.usecase.VerifyConfirmationCodeUseCase
import com.selvevik.ui.auth.mapper.toUI
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.auth.model.VerifyCodeResultUIModel
import com.selvevik.ui.auth.way.confirmation.AuthWayConfirmationViewModel
import toothpick.InjectConstructor

@InjectConstructor
class NewAuthWayConfirmationViewModel(
    private val verifyConfirmationCodeUseCase: VerifyConfirmationCodeUseCase,
    private val resendCode: ResendCodeUseCase,
    private val exceptionHandler: ExceptionHandler,
) : AuthWayConfirmationViewModel() {

    suspend fun resentCodePhone(authProcessId: AuthProcessId, phone: String): SendCodeUIModel {
        return exceptionHandler.runSafe {
            val result = resendCode(authProcessId)
            val uiModel = if (result is AuthProcessResult.Success) {
                // The confirm state is emitted before the UI model is built, so the inherited
                // resend countdown restarts only after a successful resend.
                timeLeftForResendCodeSubject.onNext(result.process.confirmState)
                // Rebuilds the way being confirmed from the process id's server plus the given
                // phone, typed as PHONE.
                val tempAuthWay = AuthWay(authProcessId.server, phone, AuthWay.Type.PHONE)
                // The process id comes from the returned process step, not from the argument, so
                // the caller should use this id for later calls.
                SendCodeUIModel.ProcessCodeSent(
                    confirmState = result.process.confirmState,
                    authMethod = tempAuthWay,
                    authProcessId = result.process.step.authProcessId
                )
            } else if (result === AuthProcessResult.Failure.CONNECTION_PROBLEM) {
                SendCodeUIModel.NoConnection
            } else {
                // Any other result, including other Failure values, ends here, and onErrorValue
                // then yields UnknownError.
                throw IllegalStateException("Wrong resendCode result")
            }
            uiModel
        }.onErrorValue(SendCodeUIModel.UnknownError)
    }

    /**
     * Follows the same path as resentCodePhone, but the rebuilt way carries the email value with
     * type EMAIL.
     */
    suspend fun resendCodeEmail(
        authProcessId: AuthProcessId,
        email: String
    ): SendCodeUIModel {
        return exceptionHandler.runSafe {
            val result = resendCode(authProcessId)
            val uiModel = if (result is AuthProcessResult.Success) {
                timeLeftForResendCodeSubject.onNext(result.process.confirmState)
                val tempAuthWay = AuthWay(
                    server = authProcessId.server,
                    value = email,
                    type = AuthWay.Type.EMAIL
                )
                SendCodeUIModel.ProcessCodeSent(
                    confirmState = result.process.confirmState,
                    authMethod = tempAuthWay,
                    authProcessId = result.process.step.authProcessId
                )
            } else if (result === AuthProcessResult.Failure.CONNECTION_PROBLEM) {
                SendCodeUIModel.NoConnection
            } else {
                throw IllegalStateException("Wrong resendCode result")
            }
            uiModel
        }.onErrorValue(SendCodeUIModel.UnknownError)
    }

    suspend fun verifyCode(
        authMethod: AuthWay,
        code: String,
    ): VerifyCodeResultUIModel {
        return exceptionHandler.runSafe {
            // The verify outcome is mapped as is, so a wrong or expired code arrives as whatever
            // model toUI gives it; only thrown errors become UnknownError.
            val result = verifyConfirmationCodeUseCase(authMethod, code)
            result.toUI()
        }.onErrorValue(VerifyCodeResultUIModel.UnknownError)
    }
}
