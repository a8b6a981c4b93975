/*
 * Sends email invitations through the use case and reduces the result to one UI model value. A
 * progress dialog stays open while the request runs and closes on every outcome.
 */
package com.selvevik.ui.globalspace.invite.email

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.EmailInvalidException
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.globalspace.members.usecase.InviteToGlobalspaceByEmailsUseCase
import com.selvevik.network.ktx.isNetworkException
import com.selvevik.ui.navigation.router.DialogRouter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import toothpick.InjectConstructor

@InjectConstructor
class InviteToGlobalspaceByEmailViewModel(
    private val inviteToGlobalspaceByEmailsUseCase: InviteToGlobalspaceByEmailsUseCase,
    private val dialogRouter: DialogRouter,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    fun inviteToWorkspaceByEmails(emails: List<String>): Single<InviteToGlobalspaceByEmailUiModel> {
        // The dialog opens as soon as this method is called, not when the returned Single is
        // subscribed.
        dialogRouter.showProgressDialog()
        return inviteToGlobalspaceByEmailsUseCase(emails)
            .toSingleDefault<InviteToGlobalspaceByEmailUiModel>(InviteToGlobalspaceByEmailUiModel.Invited)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { dialogRouter.closeDialog() }
            .doOnError { dialogRouter.closeDialog() }
            .onErrorReturn { error ->
                when {
                    // Network errors are checked first; only errors matching neither case reach
                    // exceptionHandler and become UnknownError.
                    error.isNetworkException() -> {
                        InviteToGlobalspaceByEmailUiModel.NoConnection
                    }
                    error is EmailInvalidException -> {
                        InviteToGlobalspaceByEmailUiModel.InvalidEmail
                    }
                    else -> {
                        exceptionHandler.handleException(error)
                        InviteToGlobalspaceByEmailUiModel.UnknownError
                    }
                }
            }
    }
}
