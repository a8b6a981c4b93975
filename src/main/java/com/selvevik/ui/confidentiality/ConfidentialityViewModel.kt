/*
 * Exposes the current user's account for the privacy screen and turns a phone-visibility change
 * into a UI outcome. The update stream converts every failure into an outcome value, so
 * subscribers never receive an error. Chat-history clearing is a suspend call that reports
 * failures by throwing.
 */
package com.selvevik.ui.confidentiality

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.isConnectionException
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.account.usecase.StartClearingMyChatsHistoryUseCase
import com.selvevik.domain.account.usecase.UpdateAccountUserPrivacyUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import toothpick.InjectConstructor

@InjectConstructor
class ConfidentialityViewModel(
    private val getAccountOnceUseCase: GetAccountOnceUseCase,
    private val updateAccountUserPrivacyUseCase: UpdateAccountUserPrivacyUseCase,
    private val startClearingMyChatsHistoryUseCase: StartClearingMyChatsHistoryUseCase,
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Built once at construction from the environment's account environment; each subscriber gets
     * whatever the use case's Single yields.
     */
    var confidentiality: Single<Account> = getAccountOnceUseCase.invokeRx(getAccountEnvironment(environment))

    /**
     * The use case completes without a value, so toSingle maps completion to Updated; the cast
     * widens the type so onErrorReturn may return the other subtypes; observeOn precedes
     * onErrorReturn, so error mapping and delivery happen on the main thread.
     */
    fun updateConfidentiality(hidePhone: Boolean): Single<UpdateConfidentialityUIModel> = updateAccountUserPrivacyUseCase(
        getAccountEnvironment(environment),
        spaceId = environment.spaceId,
        hidePhone = hidePhone
    )
        .toSingle { UpdateConfidentialityUIModel.Updated as UpdateConfidentialityUIModel }
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn { t: Throwable ->
            when {
                // Connection failures are expected and are not passed to the exception handler.
                t.isConnectionException() -> UpdateConfidentialityUIModel.NoConnection
                else -> {
                    // Any other error is reported before the screen gets the generic error
                    // outcome.
                    exceptionHandler.handleException(t)
                    UpdateConfidentialityUIModel.UnknownError
                }
            }
        }

    /**
     * Has no error handling, so any exception from the use case reaches the caller.
     */
    suspend fun startClearingMyChatsHistory() {
        startClearingMyChatsHistoryUseCase.invoke(getAccountEnvironment(environment))
    }
}
