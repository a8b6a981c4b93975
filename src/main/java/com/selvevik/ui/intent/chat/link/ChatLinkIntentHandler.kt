/*
 * Handles ACTION_VIEW links to a chat. canHandle checks the link path against chatLinkRegEx, and
 * handle then finds the environment for the linked workspace inside its own DI scope. If the
 * workspace is available but not selected, handle asks the user to log in and selects it.
 * syncAndOpenChat syncs the chat and then opens it, each step in a DI scope targeted at that
 * environment. Every failure ends in a dialog or a global snackbar.
 */
package com.selvevik.ui.intent.chat.link

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.uniqueDIScope
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.uniqueTargetEnvScope
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.intent.chat.link.model.SyncChatResultUIModel
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.showDialog
import com.selvevik.ui.kit.dialog.alert.showSecondaryDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import toothpick.ktp.extension.getInstance

class ChatLinkIntentHandler : IntentHandler {

    // Matches /im/<workspace id or "home">/<chat id> with an optional trailing slash
    private val chatLinkRegEx by lazy {
        """^/im/(\d+|home)/(\d+)(?:$|/$)""".toRegex()
    }

    /**
     * A null intent, data or path yields NO. Only a whole-path match yields EVENTUALLY:
     * "/im/home/42/" matches, but "/im/home/42/x" does not, because the chat id must be followed
     * by the end or a single slash.
     */
    override fun canHandle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean): HandleAbility =
        if (intent.noneActions(Intent.ACTION_VIEW)) HandleAbility.NO
        else intent?.data?.path?.let { path ->
            if (chatLinkRegEx.matches(path)) HandleAbility.EVENTUALLY else HandleAbility.NO
        } ?: HandleAbility.NO

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        uniqueDIScope(ScopeName.ChatLinkEnvironmentsHandlingScope) {
            // These non-null assertions rely on canHandle having accepted the same intent; an
            // unmatched path makes find return null and throw here.
            val query = requireNotNull(intent).data!!
            val path = requireNotNull(query.path)
            // Group 1 holds the workspace segment ("home" or digits) and group 2 holds the chat
            // digits.
            val matchResult = chatLinkRegEx.find(path)!!.groups
            val workspaceIdString = matchResult[1]!!.value
            // Digits beyond the range of Long make toLong throw.
            val externalChatId = UnknownChatId(matchResult[2]!!.value.toLong())

            val environmentsViewModel: EnvironmentsViewModel = getInstance()
            // Only "home" resolves to the global space; any numeric id goes through the deletion
            // checks first.
            val environment = if (workspaceIdString == "home") environmentsViewModel.getGlobalSpaceEnvironment()
            else {
                val targetWorkspaceId = WorkspaceId(workspaceIdString.toLong())
                when {
                    // Both deletion checks show the same inactive-link dialog, and
                    // return@uniqueDIScope ends handling without syncing anything.
                    environmentsViewModel.isWorkspaceDeleted(targetWorkspaceId) -> {
                        activity.showSecondaryDialog(
                            R.string.mobile_workspace_link_inactive,
                            R.string.mobile_common_close_button,
                            type = AlertDialogType.HIDE_CANCEL_BUTTON
                        )
                        return@uniqueDIScope
                    }

                    environmentsViewModel.isWorkspaceMeDeleted(targetWorkspaceId) -> {
                        activity.showSecondaryDialog(
                            R.string.mobile_workspace_link_inactive,
                            R.string.mobile_common_close_button,
                            type = AlertDialogType.HIDE_CANCEL_BUTTON
                        )
                        return@uniqueDIScope
                    }

                    else -> {
                        // This lookup covers selected workspaces only; a null result sends control
                        // to the lookup among available ones below.
                        environmentsViewModel.getEnvironmentFromSelected(workspaceIdString.toLong())
                    }
                }
            }
            if (environment != null) {
                syncAndOpenChat(activity, environment, externalChatId)
            } else {
                val availableEnvironment = environmentsViewModel.getEnvironmentFromAvailable(workspaceIdString.toLong())
                if (availableEnvironment != null) {
                    // The workspace is known but not selected, so the user is asked to log in
                    // before the chat can be reached.
                    val approve = activity.showDialog(
                        R.string.mobile_group_channel_is_in_inactive_workspace_title,
                        R.string.mobile_common_button_login,
                        message = R.string.mobile_group_channel_is_in_inactive_workspace_message
                    )
                    // Any result other than ACTION ends handling without further feedback.
                    if (approve == AlertDialogResult.ACTION) {
                        val activateResult = activity.withLoadingDialog {
                            environmentsViewModel.selectedWorkspace(availableEnvironment.spaceId)
                        }
                        // Only SUCCESS proceeds to sync; any other activation result shows the
                        // generic error snackbar.
                        if (activateResult == AddWorkspacesToSelectedResult.SUCCESS) {
                            syncAndOpenChat(activity, availableEnvironment, externalChatId)
                        } else {
                            activity.showGlobalSnackbar(R.string.mobile_share_extension_error_message)
                        }
                    }
                } else {
                    activity.showSecondaryDialog(
                        R.string.mobile_workspace_link_inactive,
                        R.string.mobile_common_close_button,
                        type = AlertDialogType.HIDE_CANCEL_BUTTON
                    )
                }
            }
        }
    }

    /**
     * Syncs the chat under a loading dialog, maps each failure to a snackbar, and opens the chat
     * only on success.
     */
    private suspend fun syncAndOpenChat(
        activity: FragmentActivity,
        environment: Environment,
        externalChatId: UnknownChatId,
    ) {
        val result = activity.withLoadingDialog {
            // The scope is built for the given environment, so the ChatLinkViewModel it provides
            // works against that workspace.
            uniqueTargetEnvScope(ScopeName.ChatLinkHandlingScope, environment) {
                it.getInstance<ChatLinkViewModel>().syncChat(externalChatId)
            }
        }
        when (result) {
            SyncChatResultUIModel.Failure.CHAT_NOT_EXIST -> {
                activity.showGlobalSnackbar(R.string.mobile_group_does_not_exist)
            }
            SyncChatResultUIModel.Failure.CHAT_ACCESS_RESTRICTIONS -> {
                activity.showGlobalSnackbar(R.string.mobile_channel_subscribe_inactive_link_alert)
            }
            SyncChatResultUIModel.Failure.CONNECTION_PROBLEM -> {
                activity.showGlobalSnackbar(R.string.mobile_unknown_connection_exception)
            }
            // A null sync result gets the same generic snackbar as an unsupported chat type or an
            // unknown error.
            SyncChatResultUIModel.Failure.UNSUPPORTED_SYNC_CHAT_TYPE,
            SyncChatResultUIModel.Failure.UNKNOWN_ERROR,
            null -> {
                activity.showGlobalSnackbar(R.string.mobile_share_extension_error_message)
            }
            is SyncChatResultUIModel.Success -> {
                // Opening runs after the loading dialog has closed, in a new scope for the same
                // environment, using the chatStateId returned by the sync.
                uniqueTargetEnvScope(ScopeName.ChatLinkHandlingScope, environment) {
                    it.getInstance<ChatLinkViewModel>().openChat(result.chatStateId)
                }
            }
        }
    }
}
