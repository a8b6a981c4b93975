package com.selvevik.ui.intent.chat

import android.content.Intent
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.common.ktx.getBooleanOrError
import com.selvevik.ui.common.ktx.getLongOrError
import com.selvevik.ui.common.ktx.getStringOrError

/**
 * Both setupOpenChat overloads and the Intent readers below share these keys. A renamed key stops
 * the readers from finding the value written under the old name.
 */
private const val KEY_SERVER_IS_DEFAULT: String = "key_server_is_default"
private const val KEY_SERVER_ID: String = "key_server_id"
private const val KEY_SERVER_CONFIG_HASH: String = "key_server_config_hash"
private const val KEY_ACCOUNT_ID: String = "key_account_id"
private const val KEY_SPACE_ID: String = "key_space_id"
private const val KEY_IS_GLOBALSPACE: String = "key_is_globalspace"
private const val KEY_CHAT_ID: String = "key_chat_id"
private const val KEY_CHAT_STATE_ID: String = "key_chat_state_id"
/**
 * The action tells the two overloads apart. Only one of KEY_CHAT_ID or KEY_CHAT_STATE_ID is
 * present, so read the extra that matches the action.
 */
private const val ACTION_OPEN_CHAT_BY_CHAT_ID: String = "action_open_chat_by_chat_id"
private const val ACTION_OPEN_CHAT_BY_CHAT_STATE_ID: String = "action_open_chat_by_chat_state_id"

fun Intent.setupOpenChat(environment: Environment, chatStateId: ChatStateId) = apply {
    action = ACTION_OPEN_CHAT_BY_CHAT_STATE_ID
    // This flag is always written. Server id and config hash are written only for Server.Custom,
    // and the reader looks for them only when the flag is false.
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
    // The space id is stored as a bare Long. This flag is what lets the reader rebuild it as
    // GlobalspaceId or WorkspaceId.
    putExtra(KEY_IS_GLOBALSPACE, environment.spaceId is GlobalspaceId)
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
        val server = if (extras.getBooleanOrError(KEY_SERVER_IS_DEFAULT))
            Server.Default
        else
            Server.Custom(
                id = extras.getStringOrError(KEY_SERVER_ID),
                configHash = extras.getStringOrError(KEY_SERVER_CONFIG_HASH)
            )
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

/**
 * Only the raw Long is stored, so the concrete chat kind is lost and comes back as UnknownChatId.
 */
internal val Intent.chatId: ChatId
    get() = UnknownChatId(extras.getLongOrError(KEY_CHAT_ID))
