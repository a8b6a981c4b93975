/*
 * Drives the sign-in code confirmation screen: it resends a code by phone or email, checks an
 * entered code, and turns each domain result into a UI model. The resend methods push the returned
 * confirm state into the inherited timeLeftForResendCodeSubject before returning, so observers of
 * that subject see the new state first. Verifying a code picks the UI model from the backend's
 * next step; only SIGN_IN goes on to call loginToAccount. Unexpected results reach error(), and
 * each call's onErrorValue fallback returns UnknownError.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.signin

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthProcessStep
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.LoginToAccountResult
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase
import com.selvevik.domain.auth.usecase.ResendCodeUseCase
import com.selvevik.domain.auth.usecase.VerifyCodeUseCase
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.auth.model.VerifyCodeResultUIModel
import com.selvevik.ui.auth.way.confirmation.AuthWayConfirmationViewModel

import toothpick.InjectConstructor

/**
 * Toothpick builds this class through constructor injection; the four use cases and the handler
 * are its only own state besides what the base view model holds.
 */
@InjectConstructor
class SignInAuthWayConfirmationViewModel(
    private val resendCode: ResendCodeUseCase,
    private val verifyCode: VerifyCodeUseCase,
    private val loginToAccount: LoginToAccountUseCase,
    private val exceptionHandler: ExceptionHandler
) : AuthWayConfirmationViewModel() {

    /**
     * The AuthWay is built from the server inside the given process id plus the phone, and the
     * returned id comes from the response step, not from the argument.
     */
    suspend fun resendCodePhone(
        authProcessId: AuthProcessId,
        phone: String
    ): SendCodeUIModel = exceptionHandler.runSafe {
        when (val result = resendCode.invoke(authProcessId)) {
            is AuthProcessResult.Success -> {
                // Emitted before the UI model is built, so the resend timer state is updated even
                // if building the model fails.
                timeLeftForResendCodeSubject.onNext(result.process.confirmState)
                SendCodeUIModel.ProcessCodeSent(
                    result.process.confirmState,
                    AuthWay(
                        authProcessId.server,
                        phone,
                        AuthWay.Type.PHONE
                    ),
                    result.process.step.authProcessId
                )
            }
            // Only a connection failure has its own UI model; any other failure throws through
            // error() and ends as UnknownError.
            AuthProcessResult.Failure.CONNECTION_PROBLEM ->
                SendCodeUIModel.NoConnection
            else -> error("Wrong resendCode result")
        }
    }.onErrorValue(SendCodeUIModel.UnknownError)

    /**
     * Same flow as resendCodePhone, but the AuthWay is typed EMAIL and carries the email.
     */
    suspend fun resendCodeEmail(
        authProcessId: AuthProcessId,
        email: String
    ): SendCodeUIModel = exceptionHandler.runSafe {
        when (val result = resendCode.invoke(authProcessId)) {
            is AuthProcessResult.Success -> {
                timeLeftForResendCodeSubject.onNext(result.process.confirmState)
                SendCodeUIModel.ProcessCodeSent(
                    result.process.confirmState,
                    AuthWay(
                        authProcessId.server,
                        email,
                        AuthWay.Type.EMAIL
                    ),
                    result.process.step.authProcessId
                )
            }
            AuthProcessResult.Failure.CONNECTION_PROBLEM ->
                SendCodeUIModel.NoConnection
            else -> error("Wrong resendCode result")
        }
    }.onErrorValue(SendCodeUIModel.UnknownError)

    /**
     * For example, a success whose nextStep is FA2 returns VerifyTFA with no login call, while an
     * expired code returns ExpiredCode.
     */
    suspend fun verifyCode(
        authProcessId: AuthProcessId,
        code: String
    ): VerifyCodeResultUIModel = exceptionHandler.runSafe {
        when (val result = verifyCode.invoke(authProcessId, code)) {
            is AuthProcessStepResult.Success -> {
                when (result.process.nextStep) {

                    AuthProcessStep.Step.SUBMIT_ACCOUNT ->
                        VerifyCodeResultUIModel.CreateHome

                    AuthProcessStep.Step.SIGN_IN_FA2_REQUIRED ->
                        VerifyCodeResultUIModel.CreateTFA

                    AuthProcessStep.Step.FA2 ->
                        VerifyCodeResultUIModel.VerifyTFA

                    // Login reuses the process id passed in, not one from the verify result, and
                    // its nested fallback turns a login exception into UnknownError.
                    AuthProcessStep.Step.SIGN_IN -> {
                        exceptionHandler.runSafe {
                            when (val loginResult = loginToAccount.invoke(authProcessId)) {
                                is LoginToAccountResult.Success ->
                                    VerifyCodeResultUIModel.SuccessAuth
                                LoginToAccountResult.Failure.CONNECTION_PROBLEM ->
                                    VerifyCodeResultUIModel.NoConnection
                                else -> error("Wrong loginToAccount result")
                            }
                        }.onErrorValue(VerifyCodeResultUIModel.UnknownError)
                    }

                    // Any step not listed above throws and becomes UnknownError through the outer
                    // fallback.
                    AuthProcessStep.Step.PRE_POPULATED_FA2_REQUIRED ->
                        VerifyCodeResultUIModel.CreatePredefinedAccount

                    else -> error("Wrong next step from backend." +
                            " Backend sent an impossible step, throw all claims to them :)")
                }
            }
            // These four failures each map to a distinct UI model, so the screen can tell an
            // expired code from a wrong one, too many attempts, or no connection.
            AuthProcessStepResult.Failure.VERIFICATION_CODE_EXPIRED ->
                VerifyCodeResultUIModel.ExpiredCode
            AuthProcessStepResult.Failure.VERIFICATION_CODE_INVALID ->
                VerifyCodeResultUIModel.InvalidCode
            AuthProcessStepResult.Failure.TOO_MANY_ATTEMPTS ->
                VerifyCodeResultUIModel.TooManyAttempts
            AuthProcessStepResult.Failure.CONNECTION_PROBLEM ->
                VerifyCodeResultUIModel.NoConnection
            else -> error("Wrong verifyCode result")
        }
    }.onErrorValue(VerifyCodeResultUIModel.UnknownError)

}
