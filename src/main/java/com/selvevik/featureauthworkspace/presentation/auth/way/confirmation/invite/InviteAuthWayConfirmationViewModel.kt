/*
 * Turns the results of the invite confirmation step into screen models: resending a code by phone
 * or email, and checking an entered code. Each public method runs its use case inside
 * exceptionHandler.runSafe, and onErrorValue supplies the matching UnknownError model when the
 * guarded block fails, including through the error() calls for outcomes with no mapping. A
 * successful resend pushes the new confirm state into timeLeftForResendCodeSubject from the base
 * class before returning, so observers of that subject see it. A verification whose next step is
 * SIGN_IN goes straight on to logging in with the invite link.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.invite

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthProcessStep
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.LoginToAccountResult
import com.selvevik.domain.auth.entity.WorkspaceInviteLink
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase
import com.selvevik.domain.auth.usecase.ResendCodeUseCase
import com.selvevik.domain.auth.usecase.VerifyCodeUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.auth.model.VerifyCodeResultUIModel
import com.selvevik.ui.auth.way.confirmation.AuthWayConfirmationViewModel
import toothpick.InjectConstructor

@InjectConstructor
class InviteAuthWayConfirmationViewModel(
    private val resendCode: ResendCodeUseCase,
    private val verifyCode: VerifyCodeUseCase,
    private val loginToAccountUseCase: LoginToAccountUseCase,
    private val exceptionHandler: ExceptionHandler,
) : AuthWayConfirmationViewModel() {

    /**
     * The phone is not passed to resendCode; it only builds the AuthWay in the result, tagged
     * PHONE and bound to the server of the given process id.
     */
    suspend fun resendCodePhone(authProcessId: AuthProcessId, phone: String): SendCodeUIModel {
        return exceptionHandler.runSafe {
            val result = resendCode(authProcessId)
            if (result is AuthProcessResult.Success) {
                // Emitted before the model is built, so the confirm state reaches subscribers even
                // if the caller ignores the returned value.
                timeLeftForResendCodeSubject.onNext(result.process.confirmState)
                // The process id here comes from the returned step, not from the argument, so
                // callers should use this one for later calls.
                SendCodeUIModel.ProcessCodeSent(
                    confirmState = result.process.confirmState,
                    authMethod = AuthWay(authProcessId.server, phone, AuthWay.Type.PHONE),
                    authProcessId = result.process.step.authProcessId)
            } else if (result == AuthProcessResult.Failure.CONNECTION_PROBLEM) {
                SendCodeUIModel.NoConnection
            } else {
                // Any failure other than a connection problem throws here, and onErrorValue turns
                // it into UnknownError.
                error("Wrong resendCode result")
            }
        }.onErrorValue(SendCodeUIModel.UnknownError)
    }

    /**
     * Same flow as resendCodePhone, except that the email builds an AuthWay of type EMAIL.
     */
    suspend fun resendCodeEmail(authProcessId: AuthProcessId, email: String): SendCodeUIModel {
        return exceptionHandler.runSafe {
            val result = resendCode(authProcessId)
            if (result is AuthProcessResult.Success) {
                timeLeftForResendCodeSubject.onNext(result.process.confirmState)
                SendCodeUIModel.ProcessCodeSent(
                    confirmState = result.process.confirmState,
                    authMethod = AuthWay(authProcessId.server, email, AuthWay.Type.EMAIL),
                    authProcessId = result.process.step.authProcessId)
            } else if (result == AuthProcessResult.Failure.CONNECTION_PROBLEM) {
                SendCodeUIModel.NoConnection
            } else {
                error("Wrong resendCode result")
            }
        }.onErrorValue(SendCodeUIModel.UnknownError)
    }

    /**
     * The workspaceId and invitationCode are only read when the next step is SIGN_IN, where they
     * form the WorkspaceInviteLink for login.
     */
    suspend fun verifyCode(
        authProcessId: AuthProcessId,
        workspaceId: WorkspaceId,
        invitationCode: String,
        verificationCode: String,
    ): VerifyCodeResultUIModel {
        return exceptionHandler.runSafe {
            val result = verifyCode(authProcessId, verificationCode)
            if (result is AuthProcessStepResult.Success) {
                // The next step chosen by the backend decides which screen follows; steps not
                // listed here throw and end as UnknownError.
                when (result.process.nextStep) {
                    AuthProcessStep.Step.SIGN_IN -> {
                        // A nested runSafe keeps login failures at this level, so an unmapped
                        // login result becomes UnknownError from the inner block.
                        exceptionHandler.runSafe {
                            // This result shadows the verify result, and the login uses the
                            // process id from the verified process.
                            val result = loginToAccountUseCase(
                                authProcessId = result.process.authProcessId,
                                workspaceInviteLink = WorkspaceInviteLink(
                                    inviteCode = invitationCode,
                                    targetWorkspaceId = workspaceId,
                                )
                            )
                            if (result is LoginToAccountResult.Success) {
                                VerifyCodeResultUIModel.SuccessAuth
                            } else if (result == LoginToAccountResult.Failure.CONNECTION_PROBLEM) {
                                VerifyCodeResultUIModel.NoConnection
                            } else {
                                error("Wrong loginToAccount result")
                            }
                        }.onErrorValue(VerifyCodeResultUIModel.UnknownError)
                    }
                    // The verification code travels on to account creation inside the model.
                    AuthProcessStep.Step.SUBMIT_ACCOUNT -> VerifyCodeResultUIModel.CreateAccount(verificationCode)
                    AuthProcessStep.Step.PRE_POPULATED_FA2_REQUIRED -> VerifyCodeResultUIModel.CreatePredefinedAccount
                    AuthProcessStep.Step.FA2 -> VerifyCodeResultUIModel.VerifyTFA
                    AuthProcessStep.Step.SIGN_IN_FA2_REQUIRED -> VerifyCodeResultUIModel.CreateTFA
                    else -> error("Wrong next step from backend. Backend sent an impossible step, throw all claims to them :)")
                }
            } else if (result == AuthProcessStepResult.Failure.VERIFICATION_CODE_INVALID) {
                // Each known verification failure maps to its own model; unknown ones throw below.
                VerifyCodeResultUIModel.InvalidCode
            } else if (result == AuthProcessStepResult.Failure.VERIFICATION_CODE_EXPIRED) {
                VerifyCodeResultUIModel.ExpiredCode
            } else if (result == AuthProcessStepResult.Failure.TOO_MANY_ATTEMPTS) {
                VerifyCodeResultUIModel.TooManyAttempts
            } else if (result == AuthProcessStepResult.Failure.CONNECTION_PROBLEM) {
                VerifyCodeResultUIModel.NoConnection
            } else {
                error("Wrong verifyCode result")
            }
        }.onErrorValue(VerifyCodeResultUIModel.UnknownError)
    }
}
