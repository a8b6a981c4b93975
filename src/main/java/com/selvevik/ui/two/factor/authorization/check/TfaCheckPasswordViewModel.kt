/*
 * Turns a user-entered two-factor code into a TfaCheckUIModel screen state by calling domain use
 * cases and mapping their results. The methods that take a code reject a blank one first and
 * return EmptyPassword without any use-case call. Disabling checks the code with
 * disableTfaViaTfaCode and only on Success calls disableAccountTfa for environment.accountId. Code
 * and email edits share check, which differs only in the success value passed in. Results with no
 * matching state are thrown with error() inside runSafe, and onErrorValue supplies UnknownError as
 * the value when the block fails.
 */
package com.selvevik.ui.two.factor.authorization.check

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.entity.AccountChangeTfaResult
import com.selvevik.domain.account.usecase.DisableAccountTfaUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult
import com.selvevik.domain.two.factor.authorization.usecase.CheckTfaCodeUseCase
import com.selvevik.domain.two.factor.authorization.usecase.DisableTfaViaTfaCodeUseCase
import com.selvevik.domain.two.factor.authorization.usecase.SendCodeToRecoveryEmailUseCase
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.EmptyPassword
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.SuccessDisable
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.SuccessEditEmail
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.SuccessEditTfaCode
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.SuccessForgotTfaCode
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.TooManyAttempts
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.UnknownConnection
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.UnknownError
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.WrongPassword
import toothpick.InjectConstructor

@InjectConstructor
class TfaCheckPasswordViewModel(
  private val sendCodeToRecoveryEmail: SendCodeToRecoveryEmailUseCase,
  private val checkTfaCode: CheckTfaCodeUseCase,
  private val disableTfaViaTfaCode: DisableTfaViaTfaCodeUseCase,
  private val disableAccountTfa: DisableAccountTfaUseCase,
  private val environment: Environment,
  private val exceptionHandler: ExceptionHandler
) : ViewModel() {

  /**
   * Asks for a code to be sent to the recovery email; on Success the model carries that email and
   * the code's remaining time from the returned process.
   */
  suspend fun forgotPassword(): TfaCheckUIModel {
    return exceptionHandler.runSafe {
      when (val result = sendCodeToRecoveryEmail()) {
        is TfaProcessResult.Success -> {
          SuccessForgotTfaCode(
            result.process.recoveryEmail,
            result.process.code.timeLeft
          )
        }
        // Any other failure is unexpected here and ends as UnknownError.
        TfaProcessResult.Failure.CONNECTION_PROBLEM -> UnknownConnection
        else -> error("Wrong sendCode result")
      }
    }.onErrorValue(UnknownError)
  }

  suspend fun checkForDisableTfa(tfaCode: String): TfaCheckUIModel {
    // isBlank also matches whitespace-only input, so " " yields EmptyPassword.
    if (tfaCode.isBlank()) {
      return EmptyPassword
    }
    return exceptionHandler.runSafe {
      when (disableTfaViaTfaCode(tfaCode)) {
        // The account-level disable runs only after the code was accepted, so a wrong code or a
        // connection failure never reaches the account change.
        TfaPasswordResult.Success -> when (disableAccountTfa(environment.accountId)) {
          AccountChangeTfaResult.Success -> SuccessDisable
          AccountChangeTfaResult.Failure.CONNECTION_PROBLEM -> UnknownConnection
          else -> error("Wrong checkForDisableTfa disableAccountTfa result")
        }
        TfaPasswordResult.Failure.NOT_EQUAL_PASSWORD -> WrongPassword
        TfaPasswordResult.Failure.CONNECTION_PROBLEM -> UnknownConnection
        else -> error("Wrong checkForDisableTfa result")
      }
    }.onErrorValue(UnknownError)
  }

  /**
   * The entered code itself is stored in the success model.
   */
  suspend fun changeTfaCode(tfaCode: String): TfaCheckUIModel {
    return check(tfaCode, SuccessEditTfaCode(tfaCode))
  }

  suspend fun changeTfaEmail(tfaCode: String): TfaCheckUIModel {
    return check(tfaCode, SuccessEditEmail(tfaCode))
  }

  /**
   * Verifies the code with checkTfaCode and returns the caller-supplied resultSuccess only on
   * Success.
   */
  private suspend fun check(tfaCode: String, resultSuccess: TfaCheckUIModel): TfaCheckUIModel {
    if (tfaCode.isBlank()) {
      return EmptyPassword
    }
    return exceptionHandler.runSafe {
      return@runSafe when (checkTfaCode(tfaCode)) {
        TfaPasswordResult.Success -> resultSuccess
        // An expired code has no state of its own in this check; it is thrown and ends as
        // UnknownError.
        TfaPasswordResult.Failure.EXPIRED_VERIFICATION_CODE -> error("Wrong check tfa code result")
        // Unlike the disable flow, this path reports too many attempts as its own state.
        TfaPasswordResult.Failure.TOO_MANY_ATTEMPTS -> TooManyAttempts
        TfaPasswordResult.Failure.NOT_EQUAL_PASSWORD -> WrongPassword
        TfaPasswordResult.Failure.CONNECTION_PROBLEM -> UnknownConnection
      }
    }.onErrorValue(UnknownError)
  }
}
