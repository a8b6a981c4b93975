/*
 * Fetches the user agreement for the server from GetCustomServerUseCase and maps the domain result
 * to a UI model for the fragment. The work runs inside exceptionHandler.runSafe, and UnknownError
 * is passed to onErrorValue as the value for the error case.
 */
package com.selvevik.ui.auth.user.agreement

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.UserAgreementResult
import com.selvevik.domain.auth.usecase.GetUserAgreementUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import toothpick.InjectConstructor

@InjectConstructor
internal class UserAgreementViewModel(
    private val getUserAgreementUseCase: GetUserAgreementUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val getCustomServerUseCase: GetCustomServerUseCase
) : ViewModel() {

    suspend fun getUserAgreement(): GetUserAgreementUIModel = exceptionHandler.runSafe {
        // The server is read on each call, so a changed server setting affects the next load.
        val server: Server = getCustomServerUseCase().value
        // Success passes the agreement text through unchanged, and CONNECTION_PROBLEM becomes
        // NoConnection.
        when (val data = getUserAgreementUseCase(server)) {
            is UserAgreementResult.Success -> GetUserAgreementUIModel.UserAgreement(data.data)
            UserAgreementResult.Failure.CONNECTION_PROBLEM ->
                GetUserAgreementUIModel.NoConnection
        }
    }.onErrorValue(GetUserAgreementUIModel.UnknownError)
}
