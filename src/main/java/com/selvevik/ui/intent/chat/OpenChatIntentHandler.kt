package com.selvevik.ui.intent.chat

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.uniqueDIScope
import com.selvevik.domain.environment.uniqueTargetEnvScope
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.intent.chat.model.SyncChatResultUIModel
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.showSecondaryDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import toothpick.ktx.getInstance

class OpenChatIntentHandler : IntentHandler {

    /**
     * Both chat actions answer EVENTUALLY whatever the onCreate value, and any other action
     * answers NO.
     */
    override fun canHandle(
        activity: FragmentActivity, intent: Intent?, onCreate: Boolean
    ): HandleAbility = if (intent.noneActions(
        "action_open_chat_by_chat_state_id", "action_open_chat_by_chat_id"
    )) HandleAbility.NO else HandleAbility.EVENTUALLY

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        uniqueDIScope(ScopeName.OpenChatEnvironmentsHandlingScope) {
            // Throws IllegalArgumentException on a null intent.
            requireNotNull(intent)
            val environmentsViewModel = getInstance<EnvironmentsViewModel>()
            // A null environment means the space id in the intent matches no known environment, so
            // only the inactive-link dialog is shown.
            val environment = environmentsViewModel.getEnvironment(intent.environment.spaceId.value)

            if (environment == null) {
                activity.showSecondaryDialog(
                    title = R.string.mobile_workspace_link_inactive,
                    secondaryActionText = R.string.mobile_common_close_button,
                    alertDialogType = AlertDialogType.HIDE_CANCEL_BUTTON
                )
                return@uniqueDIScope
            }

            when (intent.action) {
                "action_open_chat_by_chat_state_id" -> uniqueTargetEnvScope(
                    ScopeName.OpenChatHandlingScope, environment
                ) {
                    // A chat state id is opened directly, with no sync and no loading dialog.
                    getInstance<OpenChatViewModel>().openChat(intent.chatStateId)
                }

                "action_open_chat_by_chat_id" -> {
                    val result = activity.withLoadingDialog {
                        // The target-environment scope is opened inside the loading dialog, so the
                        // dialog stays up for the whole sync.
                        uniqueTargetEnvScope(ScopeName.OpenChatHandlingScope, environment) {
                            getInstance<OpenChatViewModel>().syncChat(intent.chatId)
                        }
                    }

                    // Every failure ends with a snackbar, and no chat is opened.
                    when (result) {
                        SyncChatResultUIModel.Failure.CHAT_NOT_EXIST ->
                            showGlobalSnackbar(activity, R.string.mobile_chat_not_found)

                        SyncChatResultUIModel.Failure.CHAT_ACCESS_RESTRICTIONS ->
                            showGlobalSnackbar(activity, R.string.mobile_channel_subscribe_inactive_link_alert)

                        SyncChatResultUIModel.Failure.CONNECTION_PROBLEM ->
                            showGlobalSnackbar(activity, R.string.mobile_unknown_connection_exception)

                        SyncChatResultUIModel.Failure.UNSUPPORTED_SYNC_CHAT_TYPE,
                        SyncChatResultUIModel.Failure.UNKNOWN_ERROR ->
                            showGlobalSnackbar(activity, R.string.mobile_share_extension_error_message)

                        is SyncChatResultUIModel.Success -> uniqueTargetEnvScope(
                            ScopeName.OpenChatHandlingScope, environment
                        ) {
                            // Only Success carries a chatStateId, and it is opened in a new scope
                            // after the loading dialog has closed.
                            getInstance<OpenChatViewModel>().openChat(result.chatStateId)
                        }
                    }
                }
            }
        }
    }
}
