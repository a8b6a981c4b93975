/*
 * Handles VIEW deep links that carry a workspace invite code while isNotAuthorized reports true.
 * canHandle claims such an intent instantly. handle fetches the invitation through
 * WorkspaceInviteAuthLessViewModel. When an invitation is found, it stores it in the activity's
 * InvitationTransferViewModel and opens the account-invite screen; otherwise it reports the
 * problem and falls back to the default launch. Both methods open the same named activity scope,
 * whose view-model binding resolves instances from the scope itself.
 */
package com.selvevik.ui.intent.workspace.invite

import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.GetWorkspaceInvitationResult
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.showDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import toothpick.Scope
import toothpick.ktp.extension.getInstance
import toothpick.smoothie.viewmodel.ViewModelUtil

class WorkspaceInviteAuthLessIntentHandler : IntentHandler {

    override fun canHandle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean): HandleAbility {
        // Only intents with the VIEW action are considered, so anything else is declined before
        // any scope is opened.
        if (intent.noneActions(Intent.ACTION_VIEW)) {
            return HandleAbility.NO // it's not a deep link
        }

        val isWorkspaceInviteUri = intent.containsWorkspaceInvite()
        // Because && short-circuits, the scope is opened and the view model queried only when the
        // URI holds an invite; INSTANTLY needs both checks to pass.
        if (isWorkspaceInviteUri && openScope(activity).getInstance<WorkspaceInviteAuthLessViewModel>().isNotAuthorized()) {
            return HandleAbility.INSTANTLY
        }

        return HandleAbility.NO
    }

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        val workspaceInviteCode = intent.getWorkspaceInviteCode()
        val scope = openScope(activity)
        val viewModel = scope.getInstance<WorkspaceInviteAuthLessViewModel>()
        val exceptionHandler = scope.getInstance<ExceptionHandler>()
        val authRouter = scope.getInstance<AuthRouter>()
        val screenRouter = scope.getInstance<AppScreenRouter>()

        exceptionHandler.runSafe {
            // The lookup runs behind a loading dialog, and withLoadingDialog returns the lookup's
            // result.
            val result = activity.withLoadingDialog {
                viewModel.getWorkspaceInvitation(workspaceInviteCode)
            }
            when (result) {
                is GetWorkspaceInvitationResult.Success -> {
                    // The invitation is stored before navigating, so the account-invite screen can
                    // read it from the same activity's transfer view model.
                    activity.viewModels<InvitationTransferViewModel>().value.setData(result.value)
                    authRouter.openAccountInvite()
                }
                GetWorkspaceInvitationResult.Failure.INVALID_INVITE_CODE -> {
                    activity.showDialog(
                        R.string.mobile_workspace_invite_expired_title,
                        R.string.mobile_group_info_message_dialog_ok_title,
                        message = R.string.mobile_workspace_invite_expired_message,
                        type = AlertDialogType.HIDE_CANCEL_BUTTON
                    )
                    // Each failure branch, like the error path below, ends with the default launch
                    // so the user lands on a regular screen.
                    screenRouter.defaultLaunch()
                }
                GetWorkspaceInvitationResult.Failure.CONNECTION_PROBLEM -> {
                    activity.showGlobalSnackbar(R.string.mobile_unknown_connection_exception)
                    screenRouter.defaultLaunch()
                }
            }
        }.onError {
            // Errors raised inside the runSafe block arrive here with a generic message and then
            // take the same fallback as the failure branches.
            activity.showGlobalSnackbar(R.string.mobile_share_extension_error_message)
            screenRouter.defaultLaunch()
        }
    }

    /**
     * Opens the named activity view-model scope and binds WorkspaceInviteAuthLessViewModel to it;
     * canHandle and handle each call this.
     */
    private fun openScope(activity: FragmentActivity): Scope {
        val scope = activity.openActivityViewModelScope(ScopeName.WorkspaceInviteAuthLessIntentHandlingScope)
        // view models of this scope are created from the scope itself
        ViewModelUtil.installViewModelBinding(
            scope,
            activity,
            WorkspaceInviteAuthLessViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The factory asks the scope for the requested class, so Toothpick builds the view
                // model with its injected constructor dependencies.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass)
                }
            }
        )
        return scope
    }
}
