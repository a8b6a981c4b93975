/*
 * Checks a recovery email locally, then asks the domain layer to send a verification code for
 * setting up two-factor authentication and maps the outcome to a TfaSetEmailUIModel. Bad input is
 * rejected before any use case runs. Otherwise the required flag picks one of two use cases, and
 * any thrown error becomes UnknownError.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.email.set

import android.util.Patterns
import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.usecase.SendVerificationCodeForCreateRequiredTfaUseCase
import com.selvevik.domain.auth.usecase.SendVerificationCodeToCreateTfaUseCase
import com.selvevik.ui.auth.model.TfaSetEmailUIModel
import java.util.regex.Pattern
import toothpick.InjectConstructor

@InjectConstructor
class TfaSetEmailViewModel(
  private val sendVerificationCodeToCreateTfaUseCase: SendVerificationCodeToCreateTfaUseCase,
  private val sendVerificationCodeForCreateRequiredTfaUseCase: SendVerificationCodeForCreateRequiredTfaUseCase,
  private val exceptionHandler: ExceptionHandler
) : ViewModel() {

  suspend fun sendCode(
    authProcessId: AuthProcessId,
    recoveryEmail: String,
    required: Boolean
  ): TfaSetEmailUIModel {
    val emailPattern = Pattern.compile(Patterns.EMAIL_ADDRESS.pattern())
    // The trimmed text must fully match the platform email pattern; the use cases still receive
    // recoveryEmail exactly as given.
    if (recoveryEmail.isBlank() || !emailPattern.matcher(recoveryEmail.trim()).matches()) {
      return TfaSetEmailUIModel.InvalidEmail
    }

    // Results not mapped below throw IllegalStateException, which runSafe catches so that
    // onErrorValue returns UnknownError.
    return exceptionHandler.runSafe {
      // When required is false, the optional-setup use case runs; when it is true, the
      // required-setup one runs. Both get the same id and email.
      when (val tfaSetEmailResult = if (!required) {
        sendVerificationCodeToCreateTfaUseCase(authProcessId, recoveryEmail)
      } else {
        sendVerificationCodeForCreateRequiredTfaUseCase(authProcessId, recoveryEmail)
      }) {
        is AuthProcessResult.Success -> TfaSetEmailUIModel.EmailSet(
            tfaSetEmailResult.process.confirmState,
            tfaSetEmailResult.process.step.authProcessId
        )

        AuthProcessResult.Failure.INVALID_EMAIL -> TfaSetEmailUIModel.InvalidEmail
        AuthProcessResult.Failure.CONNECTION_PROBLEM -> TfaSetEmailUIModel.UnknownConnection
        else -> throw IllegalStateException("Wrong create Tfa result")
      }
    }.onErrorValue(TfaSetEmailUIModel.UnknownError)
  }
}
