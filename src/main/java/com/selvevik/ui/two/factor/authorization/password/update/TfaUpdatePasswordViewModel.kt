/*
 * Changes the two-factor password. The old code is injected once, when the view model is built.
 * Each updateTfaCode call pairs it with the new code and calls the use case. The call then maps
 * the domain result to the screen's UI model. The whole call runs inside the injected exception
 * handler.
 */
package com.selvevik.ui.two.factor.authorization.password.update

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult
import com.selvevik.domain.two.factor.authorization.usecase.UpdateTfaCodeUseCase
import com.selvevik.ui.two.factor.authorization.password.model.TfaPasswordUpdateUIModel
import toothpick.InjectConstructor

@InjectConstructor
class TfaUpdatePasswordViewModel(
    @OldTfaCode val oldTfaCode: String,
    private val updateTfaCodeUseCase: UpdateTfaCodeUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * A blank code returns EMPTY_PASSWORD without calling the use case. Failures this screen has no
     * message for (an expired code, too many attempts) and a failed call give UNKNOWN_ERROR.
     */
    suspend fun updateTfaCode(newTfaCode: String): TfaPasswordUpdateUIModel = exceptionHandler.runSafe {
        when {
            // isBlank also covers whitespace. For example, "   " gives EMPTY_PASSWORD.
            newTfaCode.isBlank() -> TfaPasswordUpdateUIModel.EMPTY_PASSWORD
            else -> when (updateTfaCodeUseCase(oldTfaCode = oldTfaCode, newTfaCode = newTfaCode)) {
                TfaPasswordResult.Success -> TfaPasswordUpdateUIModel.SUCCESS
                TfaPasswordResult.Failure.NOT_EQUAL_PASSWORD -> TfaPasswordUpdateUIModel.WRONG_PASSWORD
                TfaPasswordResult.Failure.CONNECTION_PROBLEM -> TfaPasswordUpdateUIModel.NO_CONNECTION
                // This when is an expression with no else. A new TfaPasswordResult case must be
                // mapped here before the code compiles.
                TfaPasswordResult.Failure.EXPIRED_VERIFICATION_CODE,
                TfaPasswordResult.Failure.TOO_MANY_ATTEMPTS,
                -> TfaPasswordUpdateUIModel.UNKNOWN_ERROR
            }
        }
    }.onErrorValue(TfaPasswordUpdateUIModel.UNKNOWN_ERROR)
}
