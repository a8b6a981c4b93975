/*
 * Drives a two-factor code verification screen: it counts down the code lifetime and turns
 * account-creation, required-setup-with-login and resend results into UI models. On construction
 * it starts a per-second countdown that pushes StartTimer values through infoSubject, which the
 * screen reads as info. Each suspend action calls a use case with the injected email inside
 * exceptionHandler.runSafe, maps each known outcome to a UI model and falls back to UnknownError
 * through onErrorValue. A successful resend restarts the countdown with the server's remaining
 * time, and onCleared stops it.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import androidx.lifecycle.ViewModel

import com.selvevik.common.LocalRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthProcessStep
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import com.selvevik.domain.auth.entity.LoginToAccountResult
import com.selvevik.domain.auth.entity.WorkspaceInviteLink
import com.selvevik.domain.auth.usecase.CreateAccountWithTfaUseCase
import com.selvevik.domain.auth.usecase.CreateRequiredTfaUseCase
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase
import com.selvevik.domain.auth.usecase.ResendVerificationCodeForCreateRequiredTfaUseCase
import com.selvevik.domain.auth.usecase.ResendVerificationCodeToCreateTfaUseCase
import com.selvevik.featureauthworkspace.R
import com.selvevik.ui.auth.model.CreateAccountWithTfaUIModel
import com.selvevik.ui.auth.model.CreateRequiredTfaAndLoginUIModel
import com.selvevik.ui.auth.model.TfaVerifyCodeUIModel
import com.selvevik.ui.auth.model.TfaVerifyCodeUIModel.StartTimer
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail
import com.selvevik.ui.auth.tfa.code.verify.TfaTtl
import com.selvevik.ui.common.StableFlowable
import com.selvevik.ui.common.asStableFlowable

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import toothpick.InjectConstructor

/**
 * Toothpick supplies email and ttl through the TfaEmail and TfaTtl qualifiers, so those bindings
 * must exist where this class is injected.
 */
@InjectConstructor
class TfaVerifyCodeViewModel(
    @TfaEmail val email: String,
    @TfaTtl private val ttl: Long?,
    val resendVerificationCodeToCreateTfaUseCase: ResendVerificationCodeToCreateTfaUseCase,
    val resendVerificationCodeForCreateRequiredTfaUseCase: ResendVerificationCodeForCreateRequiredTfaUseCase,
    private val createAccountWithTfaUseCase: CreateAccountWithTfaUseCase,
    private val createRequiredTfaUseCase: CreateRequiredTfaUseCase,
    val loginToAccountUseCase: LoginToAccountUseCase,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    /**
     * A BehaviorSubject replays its latest value, so a screen that subscribes again still gets the
     * current countdown at once.
     */
    private val infoSubject = BehaviorSubject.create<StartTimer>()
    /**
     * LATEST keeps only the newest tick when the consumer falls behind; older remaining-second
     * values are dropped.
     */
    val info: StableFlowable<StartTimer> = infoSubject.toFlowable(BackpressureStrategy.LATEST).asStableFlowable()

    /**
     * Holds the running countdown so that a restart or onCleared can dispose it; null when none is
     * running.
     */
    private var resendCodeTimer: Disposable? = null

    init {
        // ttl must be non-null when the class is built, because the !! here throws a
        // NullPointerException during construction otherwise.
        startTimer(email, ttl!!)
    }

    suspend fun createAccountWithTfa(
        authProcessId: AuthProcessId,
        avatar: LocalRID?,
        tfaCode: String,
        tfaPassword: String,
        workspaceInviteLink: WorkspaceInviteLink? = null
    ) = exceptionHandler.runSafe {
        // The email passed in is always the injected one, never one supplied by the caller.
        when (createAccountWithTfaUseCase(authProcessId, avatar, email, tfaPassword, tfaCode, workspaceInviteLink)) {
            is LoginToAccountResult.Success -> CreateAccountWithTfaUIModel.Success
            LoginToAccountResult.Failure.VERIFICATION_CODE_INVALID -> CreateAccountWithTfaUIModel.InvalidCode
            LoginToAccountResult.Failure.VERIFICATION_CODE_EXPIRE -> CreateAccountWithTfaUIModel.ExpiredCode
            LoginToAccountResult.Failure.CONNECTION_PROBLEM -> CreateAccountWithTfaUIModel.NoConnection
        }
    }.onErrorValue(CreateAccountWithTfaUIModel.UnknownError)

    suspend fun createRequiredTfaAndLogin(
        authProcessId: AuthProcessId,
        tfaCode: String,
        tfaPassword: String,
        workspaceInviteLink: WorkspaceInviteLink? = null
    ) = exceptionHandler.runSafe {
        // On success the process's next step decides what follows; only SIGN_IN leads on to a
        // login.
        when (val result = createRequiredTfaUseCase(authProcessId, tfaCode, tfaPassword, email)) {
            is AuthProcessStepResult.Success -> when (result.process.nextStep) {
                // The login runs in its own runSafe, so a login error becomes this inner
                // UnknownError and the outer call still returns normally with it.
                AuthProcessStep.Step.SIGN_IN -> exceptionHandler.runSafe {
                    when (
                        val loginResult = loginToAccountUseCase(
                            result.process.authProcessId,
                            workspaceInviteLink
                        )
                    ) {
                        is LoginToAccountResult.Success -> CreateRequiredTfaAndLoginUIModel.Success
                        LoginToAccountResult.Failure.CONNECTION_PROBLEM -> {
                            CreateRequiredTfaAndLoginUIModel.NoConnection
                        }
                        else -> error("Wrong loginToAccount result")
                    }
                }.onErrorValue(CreateRequiredTfaAndLoginUIModel.UnknownError)
                else -> error(
                    "Wrong next step from backend. Backend sent an impossible step, throw all claims to " +
                        "them :)"
                )
            }
            AuthProcessStepResult.Failure.VERIFICATION_CODE_INVALID -> {
                CreateRequiredTfaAndLoginUIModel.InvalidCode
            }
            AuthProcessStepResult.Failure.VERIFICATION_CODE_EXPIRED -> {
                CreateRequiredTfaAndLoginUIModel.ExpiredCode
            }
            // Both attempt-limit failures give the same TooManyAttempts model.
            AuthProcessStepResult.Failure.TOO_MANY_ATTEMPTS,
            AuthProcessStepResult.Failure.TFA_TOO_MANY_ATTEMPTS -> {
                CreateRequiredTfaAndLoginUIModel.TooManyAttempts
            }
            AuthProcessStepResult.Failure.CONNECTION_PROBLEM -> {
                CreateRequiredTfaAndLoginUIModel.NoConnection
            }
            else -> error("Wrong createRequiredTfa result")
        }
    }.onErrorValue(CreateRequiredTfaAndLoginUIModel.UnknownError)

    /**
     * required picks the use case: false resends for creating two-factor, true for required
     * two-factor setup.
     */
    suspend fun resendCode(processId: AuthProcessId, required: Boolean) = exceptionHandler.runSafe {
        when (val result = if (!required) {
            resendVerificationCodeToCreateTfaUseCase(processId, email)
        } else {
            resendVerificationCodeForCreateRequiredTfaUseCase(processId, email)
        }) {
            is AuthProcessResult.Success -> {
                // Restarts the countdown from the server's timeLeft, with the message switched to
                // the resent text.
                startTimer(email, result.process.confirmState.timeLeft, codeWasResend = true)
                // The flag is true only when attempts is above one, e.g. 2 gives true and 1 gives
                // false.
                TfaVerifyCodeUIModel.ResendCodeSuccess(result.process.confirmState.attempts > 1)
            }
            AuthProcessResult.Failure.CONNECTION_PROBLEM -> TfaVerifyCodeUIModel.NoConnection
            else -> error("Wrong resendCodeToCreateRequiredTfa result")
        }
    }.onErrorValue(TfaVerifyCodeUIModel.UnknownError)

    override fun onCleared() {
        // Disposing stops the interval, so infoSubject gets no more ticks after the ViewModel is
        // cleared.
        resendCodeTimer?.dispose()
        resendCodeTimer = null
        super.onCleared()
    }

    // Emits the remaining seconds once per second until the ttl runs out
    private fun startTimer(email: String, ttl: Long, codeWasResend: Boolean = false) {
        // Disposing the old countdown first keeps two timers from pushing ticks into infoSubject
        // together.
        resendCodeTimer?.dispose()
        // intervalRange emits 1 through ttl, the first at once and then one per second; with ttl
        // 60 the remaining values run 59, 58 down to 0 over 59 seconds. With ttl 0 nothing is
        // emitted.
        resendCodeTimer = Flowable.intervalRange(1, ttl, 0, 1, TimeUnit.SECONDS).subscribe {
            // Chosen on each tick, but the message only depends on whether this countdown came
            // from a resend.
            val messageRes = when (codeWasResend) {
                true -> R.string.mobile_email_was_resent
                else -> R.string.mobile_twofactor_auth_enter_code_message
            }
            infoSubject.onNext(StartTimer(messageRes, email, ttl - it))
        }
    }

}
