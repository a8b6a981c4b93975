/*
 * Submits a new account together with a workspace invite for an auth process and returns the
 * outcome as a CreateAccountUIModel, with a progress dialog shown over the screen meanwhile. The
 * dialog opens before any work starts and is closed through also once a model has been produced,
 * so the close call is made before the model is returned to the caller. Results map to UI models
 * the same way as in plain account creation; the invite argument is the only difference.
 */
package com.selvevik.featureauthworkspace.presentation.account.create.invite

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import com.selvevik.domain.auth.entity.NewAccount
import com.selvevik.domain.auth.entity.WorkspaceInviteLink
import com.selvevik.domain.auth.usecase.SubmitAccountUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.auth.model.CreateAccountUIModel
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.InjectConstructor

@InjectConstructor
class CreateAccountByInviteViewModel(
    private val submitAccountUseCase: SubmitAccountUseCase,
    private val dialogRouter: DialogRouter,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    suspend fun createAccountByInvite(
        authProcessId: AuthProcessId,
        workspaceId: WorkspaceId,
        invitationCode: String,
        name: String,
        surname: String,
        patronymic: String,
        jobTitle: String
    ): CreateAccountUIModel {
        dialogRouter.showProgressDialog()

        return exceptionHandler.runSafe {
            val newAccount = NewAccount(
                name = name,
                surname = surname,
                patronymic = patronymic,
                jobTitle = jobTitle
            )

            // Pairs the invitation code with the workspace it targets, so the use case receives
            // both in one WorkspaceInviteLink alongside the account data.
            val invite = WorkspaceInviteLink(inviteCode = invitationCode, targetWorkspaceId = workspaceId)

            when (val result = submitAccountUseCase(authProcessId, newAccount, invite)) {
                is AuthProcessStepResult.Success -> CreateAccountUIModel.AccountSubmitted(result.process)
                AuthProcessStepResult.Failure.CONNECTION_PROBLEM -> CreateAccountUIModel.NoConnection
                AuthProcessStepResult.Failure.INVALID_FORMAT -> CreateAccountUIModel.InvalidFormat
                AuthProcessStepResult.Failure.FILED_BLANK -> CreateAccountUIModel.RequiredFiled
                else -> error("Wrong resendCode Tfa result")
            }
        }.onErrorValue(CreateAccountUIModel.UnknownError).also {
            // Runs for whichever model onErrorValue yields, so each return from this method closes
            // the dialog it opened.
            dialogRouter.closeDialog()
        }
    }
}
