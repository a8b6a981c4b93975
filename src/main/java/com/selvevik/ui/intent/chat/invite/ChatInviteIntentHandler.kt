/*
 * Resolves chat invite links from VIEW intents whose path looks like /group/invite/<code> and
 * sends the user to the matching chat or invite screen. canHandle only checks the path against the
 * regex and answers EVENTUALLY. handle then reads the code with the same regex and asks
 * InviteChatViewModel to resolve it behind a loading dialog. Failures show a snackbar or dialog,
 * and new invites go through DialogRouter. Chats the user can open are opened through a second
 * scope built for the result's environment, after first adding an inactive workspace to the
 * selected ones if needed.
 */
package com.selvevik.ui.intent.chat.invite

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.uniqueDIScope
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.uniqueTargetEnvScope
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.intent.chat.invite.model.InvitedChatUiResult
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.showDialog
import com.selvevik.ui.kit.dialog.alert.showSecondaryDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.Scope
import toothpick.ktp.extension.getInstance

class ChatInviteIntentHandler : IntentHandler {

    /**
     * The group takes letters, digits, underscores and hyphens, with one optional trailing slash;
     * "/group/invite/ab-12/" gives "ab-12", while "/group/invite/ab/cd" does not match.
     */
    private val chatInviteRegEx by lazy {
        Regex("^/group/invite/([\\w-]+)(?:|/)$")
    }

    override fun canHandle(
        activity: FragmentActivity,
        intent: Intent?,
        onCreate: Boolean
    ): HandleAbility {
        return when {
            // The action check runs first, so intents failing it are rejected before the path is
            // read.
            intent.noneActions(Intent.ACTION_VIEW) -> HandleAbility.NO
            // A null intent, data or path gives null here, and null == true is false, so those
            // intents fall to NO.
            intent?.data?.path?.let(chatInviteRegEx::matches) == true -> HandleAbility.EVENTUALLY
            else -> HandleAbility.NO
        }
    }

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        uniqueDIScope(ScopeName.ChatInviteEnvironmentsHandlingScope) {
            // requireNotNull throws if the path is missing or does not match; this relies on
            // canHandle having accepted the same intent.
            val uri = requireNotNull(intent?.data?.path)
            val inviteCode = requireNotNull(chatInviteRegEx.find(uri)?.groups?.get(1)?.value)
            val invitedChatViewModel: InviteChatViewModel = getInstance()
            val router: DialogRouter = getInstance()

            // The loading dialog stays up while the suspending lookup runs, and the when covers
            // each result the lookup can give.
            when (val result = activity.withLoadingDialog { invitedChatViewModel.getInvitedChat(inviteCode) }) {
                // Links from a removed workspace and invalid links show the same inactive-link
                // message.
                InvitedChatUiResult.Failure.LINK_FROM_REMOVED_WORKSPACE -> {
                    activity.showGlobalSnackbar(R.string.mobile_channel_subscribe_inactive_link_alert)
                }

                InvitedChatUiResult.Failure.INVALIDATE_INVITE_LINK -> {
                    activity.showGlobalSnackbar(R.string.mobile_channel_subscribe_inactive_link_alert)
                }

                InvitedChatUiResult.Failure.UNKNOWN_ERROR -> {
                    activity.showGlobalSnackbar(R.string.mobile_share_extension_error_message)
                }

                InvitedChatUiResult.Failure.CONNECTION_PROBLEM -> {
                    activity.showGlobalSnackbar(R.string.mobile_unknown_connection_exception)
                }

                InvitedChatUiResult.Failure.WORKSPACE_ACCESS_RESTRICTIONS -> {
                    activity.showSecondaryDialog(
                        R.string.mobile_workspace_link_inactive,
                        R.string.mobile_common_close_button,
                        type = AlertDialogType.HIDE_CANCEL_BUTTON
                    )
                }

                is InvitedChatUiResult.AlreadyJoined -> {
                    // The chat is opened with a view model from a scope tied to the environment
                    // the result carries, not the one the invite was resolved in.
                    scopeForChatLink(targetEnvironment = result.environment) { targetScope ->
                        val openChatViewModel: OpenChatViewModel = targetScope.getInstance()
                        openChatViewModel.openChat(result.chatId)
                    }
                }

                is InvitedChatUiResult.InvitedChat -> {
                    // Channel and group invites open different screens, both keyed by the raw
                    // invite code; any other chat id type does nothing.
                    when (result.chatId) {
                        is ChannelId -> router.openInviteToChannel(inviteCode)
                        is GroupId -> router.openInviteToGroup(inviteCode)
                        else -> Unit
                    }
                }

                is InvitedChatUiResult.NeedWorkspaceJoined -> {
                    val action = activity.showDialog(
                        title = R.string.mobile_chat_is_in_inactive_workspace_title,
                        message = R.string.mobile_chat_is_in_inactive_workspace_message,
                        actionText = R.string.mobile_common_button_login
                    )

                    // Only the dialog's action button continues; any other result ends handling
                    // with no message.
                    when (action) {
                        AlertDialogResult.ACTION -> {
                            val selectedWorkspaceResult = activity.withLoadingDialog {
                                // The chat's workspace is added to the selected ones before the
                                // chat can be opened in it.
                                invitedChatViewModel.selectedWorkspace(result.environment.spaceId)
                            }

                            when (selectedWorkspaceResult) {
                                // The chat opens only after the workspace was added; any other
                                // result shows the generic error snackbar.
                                AddWorkspacesToSelectedResult.SUCCESS -> {
                                    scopeForChatLink(targetEnvironment = result.environment) { targetScope ->
                                        val openChatViewModel: OpenChatViewModel = targetScope.getInstance()
                                        openChatViewModel.openChat(result.chatId)
                                    }
                                }

                                else -> activity.showGlobalSnackbar(R.string.mobile_share_extension_error_message)
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Runs block with a scope named ChatInviteHandlingScope for the given environment, passing
     * that scope to block so view models can be taken from it.
     */
    private suspend fun scopeForChatLink(
        targetEnvironment: Environment,
        block: suspend (Scope) -> Unit
    ) {
        uniqueTargetEnvScope(
            ScopeName.ChatInviteHandlingScope,
            targetEnvironment,
            block
        )
    }
}
