/*
 * Drives the screen that confirms enabling two-factor authorization with a code sent to
 * recoveryEmail. Construction starts the base countdown from the injected Ttl. verifyCode calls
 * EnableTfaUseCase and, only when that succeeds, EnableAccountTfaUseCase for the current account,
 * mapping each outcome to a VerifyCodeUIModel. resendCode requests a new code and restarts the
 * countdown with that code's remaining time. Both calls run inside exceptionHandler.runSafe, with
 * UnknownError passed to onErrorValue.
 */
package com.selvevik.ui.two.factor.authorization.code.set

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.entity.AccountChangeTfaResult
import com.selvevik.domain.account.usecase.EnableAccountTfaUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult
import com.selvevik.domain.two.factor.authorization.usecase.EnableTfaUseCase
import com.selvevik.domain.two.factor.authorization.usecase.ResendCodeUseCase
import com.selvevik.ui.two.factor.authorization.code.TfaCodeViewModel
import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaCode
import com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail

import toothpick.InjectConstructor

/**
 * Toothpick supplies the constructor values; password and recoveryEmail are both Strings, so only
 * their qualifiers tell them apart.
 */
@InjectConstructor
class TfaCodeForSetViewModel(
  @TfaCode val password: String,
  @TfaEmail val recoveryEmail: String,
  private val ttl: Ttl,
  private val enableTfa: EnableTfaUseCase,
  private val resendCode: ResendCodeUseCase,
  private val enableAccountTfa: EnableAccountTfaUseCase,
  private val environment: Environment,
  private val exceptionHandler: ExceptionHandler,
) : TfaCodeViewModel() {

  init {
    startTimer(recoveryEmail, ttl.value)
  }

  /**
   * A code that is empty or only whitespace returns EmptyCode without calling any use case.
   */
  suspend fun verifyCode(code: String): VerifyCodeUIModel = when {
    code.isBlank() -> VerifyCodeUIModel.EmptyCode
    else -> exceptionHandler.runSafe {
      when (enableTfa(
        recoveryEmail = recoveryEmail,
        tfaCode = password,
        verificationCode = code,
      )) {
        // The account is changed only after the code check succeeds; any account result other than
        // Success or CONNECTION_PROBLEM throws through error() inside runSafe.
        TfaCodeResult.Success -> when (enableAccountTfa(environment.accountId)) {
          AccountChangeTfaResult.Success                -> VerifyCodeUIModel.VerifyCodeSuccess
          AccountChangeTfaResult.Failure.CONNECTION_PROBLEM -> VerifyCodeUIModel.NoConnection
          else                                          -> error("Wrong verifyCode result")
        }
        TfaCodeResult.Failure.CONNECTION_PROBLEM               -> VerifyCodeUIModel.NoConnection
        TfaCodeResult.Failure.VERIFICATION_CODE_EXPIRED        -> VerifyCodeUIModel.ExpiredCode
        TfaCodeResult.Failure.TOO_MANY_ATTEMPTS                -> VerifyCodeUIModel.TooManyTfaAttempts
        TfaCodeResult.Failure.VERIFICATION_CODE_INVALID        -> VerifyCodeUIModel.InvalidCode
      }
    }.onErrorValue(VerifyCodeUIModel.UnknownError)
  }

  suspend fun resendCode(): VerifyCodeUIModel =
    exceptionHandler.runSafe {
      when (val sendCodeResult = resendCode(recoveryEmail)) {
        is TfaProcessResult.Success    -> {
          // Restart the countdown with the time left on the newly sent code
          startTimer(recoveryEmail, sendCodeResult.process.code.timeLeft)
          VerifyCodeUIModel.ResendCodeSuccess
        }
        // Any failure other than CONNECTION_PROBLEM throws through error(), so it ends in the path
        // that onErrorValue gives UnknownError.
        TfaProcessResult.Failure.CONNECTION_PROBLEM -> VerifyCodeUIModel.NoConnection
        else                                        -> error("Wrong sendCode result")
      }
    }.onErrorValue(VerifyCodeUIModel.UnknownError)
}
