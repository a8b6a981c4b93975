/*
 * Checks an email address and then asks the use case to send a code for updating it, turning each
 * outcome into a TfaSetEmailUIModel state. Blank and badly formed input is rejected before any
 * request is made. Only addresses that pass the Android email pattern reach
 * sendCodeForUpdateEmail, together with the injected tfaCode. That call runs inside
 * exceptionHandler.runSafe. Unexpected results and failures fall back to UnknownError.
 */
package com.selvevik.ui.two.factor.authorization.email.update

import android.util.Patterns
import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult
import com.selvevik.domain.two.factor.authorization.usecase.SendCodeForUpdateEmailUseCase
import com.selvevik.ui.two.factor.authorization.model.TfaSetEmailUIModel
import java.util.regex.Pattern
import toothpick.InjectConstructor

@InjectConstructor
class TfaUpdateEmailViewModel(
    @TfaCodeForUpdate val tfaCode: String,
    private val sendCodeForUpdateEmail: SendCodeForUpdateEmailUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    suspend fun sendCode(email: String): TfaSetEmailUIModel {
        val regexPattern: String = Patterns.EMAIL_ADDRESS.pattern()
        val pattern: Pattern = Pattern.compile(regexPattern)
        when {
            email.isBlank() -> return TfaSetEmailUIModel.EmptyEmail
            email.isNotBlank() && !pattern.matcher(email.trim()).matches() -> return TfaSetEmailUIModel.InvalidEmail
        }
        // Any result other than a sent code or a connection problem throws through error().
        // onErrorValue supplies UnknownError as the fallback value.
        return exceptionHandler.runSafe {
            val sendEmailResult: TfaProcessResult = sendCodeForUpdateEmail(email, tfaCode)
            // При необходимости, можно добавить обработку остальных случаев
            when {
                // Success alone is not enough: code.isSent must also be true. Its timeLeft becomes
                // the ttl of the verify-code screen state.
                sendEmailResult is TfaProcessResult.Success && sendEmailResult.process.code.isSent -> {
                    TfaSetEmailUIModel.OpenTfaVerifyCode(tfaCode, sendEmailResult.process.code.timeLeft)
                }
                sendEmailResult == TfaProcessResult.Failure.CONNECTION_PROBLEM -> TfaSetEmailUIModel.NoConnection
                else -> error("Wrong sendCode result")
            }
        }
         .onErrorValue(TfaSetEmailUIModel.UnknownError)
    }
}
