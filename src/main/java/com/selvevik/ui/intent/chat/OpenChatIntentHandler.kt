/*
 * Packs and unpacks open-chat requests on an Intent, and handles them. The setupOpenChat builders
 * write an action, the environment (server, account and space) and one chat identifier as extras.
 * The Intent.environment, chatStateId and chatId properties read those extras back.
 * OpenChatIntentHandler looks up the decoded environment through EnvironmentsViewModel inside a
 * unique DI scope. It then either opens the chat state at once or first syncs the chat id under a
 * loading dialog, showing a snackbar for each failure.
 */
package com.selvevik.ui.intent.chat

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.uniqueDIScope
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.uniqueTargetEnvScope
import com.selvevik.ui.common.ktx.getBooleanOrError
import com.selvevik.ui.common.ktx.getLongOrError
import com.selvevik.ui.common.ktx.getStringOrError
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.intent.chat.model.SyncChatResultUIModel
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.showSecondaryDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import toothpick.ktp.extension.getInstance

class OpenChatIntentHandler : IntentHandler {

    /**
     * Passes both open-chat actions to noneActions: a true result gives NO, otherwise EVENTUALLY.
     */
    override fun canHandle(
        activity: FragmentActivity, intent: Intent?, onCreate: Boolean
    ): HandleAbility = if (intent.noneActions(
        ACTION_OPEN_CHAT_BY_CHAT_STATE_ID, ACTION_OPEN_CHAT_BY_CHAT_ID
    )) HandleAbility.NO else HandleAbility.EVENTUALLY

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        uniqueDIScope(ScopeName.OpenChatEnvironmentsHandlingScope) {
            // A null intent fails here with IllegalArgumentException before any lookup.
            requireNotNull(intent)
            val environmentsViewModel = getInstance<EnvironmentsViewModel>()
            // Only the space id value is handed to the view model; the server and account decoded
            // from the extras are not used for the lookup.
            val environment = environmentsViewModel.getEnvironment(intent.environment.spaceId.value)

            // A null result means no known environment for that space, so a close-only dialog is
            // shown and nothing is opened.
            if (environment == null) {
                activity.showSecondaryDialog(
                    title = R.string.mobile_workspace_link_inactive,
                    actionText = R.string.mobile_common_close_button,
                    type = AlertDialogType.HIDE_CANCEL_BUTTON
                )
                return@uniqueDIScope
            }

            // Any other action matches neither branch, and handle finishes without effect.
            when (intent.action) {
                ACTION_OPEN_CHAT_BY_CHAT_STATE_ID -> uniqueTargetEnvScope(
                    ScopeName.OpenChatHandlingScope, environment
                ) {
                    // A chat state id can be opened directly, with no sync and no loading dialog.
                    it.getInstance<OpenChatViewModel>().openChat(intent.chatStateId)
                }

                ACTION_OPEN_CHAT_BY_CHAT_ID -> {
                    // The sync runs while the loading dialog is shown, and result is whatever the
                    // inner scope block returns.
                    val result = activity.withLoadingDialog {
                        uniqueTargetEnvScope(ScopeName.OpenChatHandlingScope, environment) {
                            it.getInstance<OpenChatViewModel>().syncChat(intent.chatId)
                        }
                    }

                    when (result) {
                        SyncChatResultUIModel.Failure.CHAT_NOT_EXIST ->
                            activity.showGlobalSnackbar(R.string.mobile_chat_not_found)

                        SyncChatResultUIModel.Failure.CHAT_ACCESS_RESTRICTIONS ->
                            activity.showGlobalSnackbar(R.string.mobile_channel_subscribe_inactive_link_alert)

                        SyncChatResultUIModel.Failure.CONNECTION_PROBLEM ->
                            activity.showGlobalSnackbar(R.string.mobile_unknown_connection_exception)

                        // Null is grouped with the unsupported and unknown failures, so all three
                        // show the same generic message.
                        SyncChatResultUIModel.Failure.UNSUPPORTED_SYNC_CHAT_TYPE,
                        SyncChatResultUIModel.Failure.UNKNOWN_ERROR,
                        null ->
                            activity.showGlobalSnackbar(R.string.mobile_share_extension_error_message)

                        is SyncChatResultUIModel.Success -> uniqueTargetEnvScope(
                            ScopeName.OpenChatHandlingScope, environment
                        ) {
                            // Opening runs in a fresh OpenChatHandlingScope after the
                            // loading-dialog block has returned, using the state id from the
                            // smart-cast Success.
                            it.getInstance<OpenChatViewModel>().openChat(result.chatStateId)
                        }
                    }
                }
            }
        }
    }
}

/**
 * These keys and actions are shared by the builders and readers below, so any renamed key must
 * change on both sides.
 */
private const val KEY_SERVER_IS_DEFAULT: String = "key_server_is_default"
private const val KEY_SERVER_ID: String = "key_server_id"
private const val KEY_SERVER_CONFIG_HASH: String = "key_server_config_hash"
private const val KEY_ACCOUNT_ID: String = "key_account_id"
private const val KEY_SPACE_ID: String = "key_space_id"
private const val KEY_IS_GLOBALSPACE: String = "key_is_globalspace"
private const val KEY_CHAT_ID: String = "key_chat_id"
private const val KEY_CHAT_STATE_ID: String = "key_chat_state_id"
private const val ACTION_OPEN_CHAT_BY_CHAT_ID: String = "action_open_chat_by_chat_id"
private const val ACTION_OPEN_CHAT_BY_CHAT_STATE_ID: String = "action_open_chat_by_chat_state_id"

fun Intent.setupOpenChat(environment: Environment, chatStateId: ChatStateId) = apply {
    action = ACTION_OPEN_CHAT_BY_CHAT_STATE_ID
    // The default flag tells the reader whether to look for server id and hash; a Default server
    // writes neither of them.
    putExtra(KEY_SERVER_IS_DEFAULT, environment.server == Server.Default)
    when (val server = environment.server) {
        is Server.Custom -> {
            putExtra(KEY_SERVER_ID, server.id)
            putExtra(KEY_SERVER_CONFIG_HASH, server.configHash)
        }

        Server.Default -> Unit
    }
    putExtra(KEY_ACCOUNT_ID, environment.accountId.value)
    putExtra(KEY_SPACE_ID, environment.spaceId.value)
    // Only the raw long is stored, so the space kind travels as a separate boolean.
    putExtra(KEY_IS_GLOBALSPACE, environment.spaceId is GlobalspaceId)
    // Each builder writes exactly one chat identifier, the one that matches the action it sets.
    putExtra(KEY_CHAT_STATE_ID, chatStateId.value)
}

fun Intent.setupOpenChat(environment: Environment, chatId: ChatId) = apply {
    action = ACTION_OPEN_CHAT_BY_CHAT_ID
    putExtra(KEY_SERVER_IS_DEFAULT, environment.server == Server.Default)
    when (val server = environment.server) {
        is Server.Custom -> {
            putExtra(KEY_SERVER_ID, server.id)
            putExtra(KEY_SERVER_CONFIG_HASH, server.configHash)
        }

        Server.Default -> Unit
    }
    putExtra(KEY_ACCOUNT_ID, environment.accountId.value)
    putExtra(KEY_SPACE_ID, environment.spaceId.value)
    putExtra(KEY_IS_GLOBALSPACE, environment.spaceId is GlobalspaceId)
    putExtra(KEY_CHAT_ID, chatId.value)
}

internal val Intent.environment: Environment
    get() {
        // For example, if the flag is false, a Server.Custom is rebuilt from the stored id and
        // config hash.
        val server = if (extras.getBooleanOrError(KEY_SERVER_IS_DEFAULT))
            Server.Default
        else
            Server.Custom(
                id = extras.getStringOrError(KEY_SERVER_ID),
                configHash = extras.getStringOrError(KEY_SERVER_CONFIG_HASH)
            )
        // For example, space 42 with the globalspace flag true becomes GlobalspaceId(42); with the
        // flag false it becomes WorkspaceId(42).
        val spaceId = extras.getLongOrError(KEY_SPACE_ID)
        return Environment(
            server = server,
            accountId = UserId(extras.getLongOrError(KEY_ACCOUNT_ID)),
            spaceId = if (extras.getBooleanOrError(KEY_IS_GLOBALSPACE))
                GlobalspaceId(spaceId)
            else
                WorkspaceId(spaceId)
        )
    }

internal val Intent.chatStateId: ChatStateId
    get() = ChatStateId(extras.getLongOrError(KEY_CHAT_STATE_ID))

internal val Intent.chatId: ChatId
    get() = UnknownChatId(extras.getLongOrError(KEY_CHAT_ID))
