/*
 * Checks a recovery email and, if it is valid, asks the send-code use case to send a code, turning
 * each outcome into a TfaSetEmailUIModel for the screen. A blank input gives EmptyEmail. An input
 * whose trimmed text fails the platform email pattern gives InvalidEmail. Otherwise the use case
 * result is mapped inside runSafe, and onErrorValue supplies UnknownError as the fallback.
 */
package com.selvevik.ui.two.factor.authorization.email.set

import android.util.Patterns

import androidx.lifecycle.ViewModel

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult
import com.selvevik.domain.two.factor.authorization.usecase.SendCodeUseCase
import com.selvevik.ui.two.factor.authorization.model.TfaSetEmailUIModel

import java.util.regex.Pattern

import toothpick.InjectConstructor

@InjectConstructor
class TfaSetEmailViewModel(
    @TfaCodeForSetExtra
    val tfaCode: String,
    private val sendCode: SendCodeUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * The pattern is compiled from the platform email regex on each call. Validation checks the
     * trimmed text, while the use case receives the string as entered.
     */
    suspend fun sendCode(recoveryEmail: String) = with(Pattern.compile(Patterns.EMAIL_ADDRESS.pattern())) {
        when {
            recoveryEmail.isBlank() -> TfaSetEmailUIModel.EmptyEmail
            !recoveryEmail.isBlank() && !matcher(recoveryEmail.trim()).matches() -> TfaSetEmailUIModel.InvalidEmail
            else -> with(exceptionHandler) {
                runSafe {
                    when (val result = sendCode.invoke(recoveryEmail)) {
                        is TfaProcessResult.Success -> {
                            // A Success whose code was not sent skips this return and reaches the
                            // error below.
                            if (result.process.code.isSent) {
                                return@runSafe TfaSetEmailUIModel.OpenTfaVerifyCode(tfaCode, result.process.code.timeLeft)
                            }
                        }
                        TfaProcessResult.Failure.CONNECTION_PROBLEM -> return@runSafe TfaSetEmailUIModel.NoConnection
                    }
                    // Reached for an unsent Success or for any Failure other than
                    // CONNECTION_PROBLEM. The thrown IllegalStateException ends up as
                    // UnknownError.
                    error("Wrong sendCode result")
                }.onErrorValue(TfaSetEmailUIModel.UnknownError)
            }
        }
    }
}
