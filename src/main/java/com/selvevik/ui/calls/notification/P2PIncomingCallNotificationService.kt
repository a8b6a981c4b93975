package com.selvevik.ui.calls.notification

import android.content.Intent
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.common.ktx.getBooleanOrError
import com.selvevik.ui.common.ktx.getLongOrError
import com.selvevik.ui.common.ktx.getStringOrError

private const val KEY_SERVER_IS_DEFAULT = "key_server_is_default"
private const val KEY_SERVER_ID = "key_server_id"
private const val KEY_SERVER_CONFIG_HASH = "key_server_config_hash"
private const val KEY_ACCOUNT_ID = "key_account_id"
private const val KEY_SPACE_ID = "key_space_id"
private const val KEY_IS_GLOBALSPACE = "key_is_globalspace"
private const val KEY_CHAT_STATE_ID = "key_chat_state_id"
private const val KEY_CHANNEL_ID = "key_channel_id"

/**
 * Writes every extra that getEnvironment, getChatStateId and getNotificationChannelId read back.
 * Those readers use the OrError getters, so a missing key fails the read.
 */
fun Intent.setupP2PIncomingCallNotificationService(
    environment: Environment,
    chatStateId: ChatStateId,
    notificationChannelId: String,
): Intent = apply {
    setupChatStateId(chatStateId)
    setupEnvironment(environment)
    setupNotificationChannelId(notificationChannelId)
}

fun Intent.setupNotificationChannelId(
    notificationChannelId: String,
) {
    putExtra(KEY_CHANNEL_ID, notificationChannelId)
}

private fun Intent.setupChatStateId(
    chatStateId: ChatStateId,
): Intent = apply {
    putExtra(KEY_CHAT_STATE_ID, chatStateId.value)
}

private fun Intent.setupEnvironment(
    environment: Environment,
): Intent = apply {
    // The default flag is always written. Server id and config hash are written only for Custom,
    // and getEnvironment reads them only when the flag is false.
    putExtra(KEY_SERVER_IS_DEFAULT, environment.server == Server.Default)
    when (val server = environment.server) {
        is Server.Custom -> {
            putExtra(KEY_SERVER_ID, server.id)
            putExtra(KEY_SERVER_CONFIG_HASH, server.configHash)
        }
        Server.Default -> {
            // noop
        }
    }
    putExtra(KEY_ACCOUNT_ID, environment.accountId.value)
    val spaceId = environment.spaceId
    // The space id is stored as a plain long, and the flag restores its type. For example,
    // GlobalspaceId(5) is stored as 5 with true and read back as GlobalspaceId(5). WorkspaceId(5)
    // is stored as 5 with false.
    putExtra(KEY_SPACE_ID, spaceId.value)
    putExtra(KEY_IS_GLOBALSPACE, spaceId is GlobalspaceId)
}

internal fun Intent.getEnvironment(): Environment {
    val server = if (extras.getBooleanOrError(KEY_SERVER_IS_DEFAULT)) {
        Server.Default
    } else {
        Server.Custom(
            extras.getStringOrError(KEY_SERVER_ID),
            extras.getStringOrError(KEY_SERVER_CONFIG_HASH),
        )
    }
    val spaceIntValue = extras.getLongOrError(KEY_SPACE_ID)
    val environment = Environment(
        server = server,
        accountId = UserId(extras.getLongOrError(KEY_ACCOUNT_ID)),
        spaceId = if (extras.getBooleanOrError(KEY_IS_GLOBALSPACE)) {
            GlobalspaceId(spaceIntValue)
        } else {
            WorkspaceId(spaceIntValue)
        },
    )
    return environment
}

internal fun Intent.getChatStateId(): ChatStateId = ChatStateId(extras.getLongOrError(KEY_CHAT_STATE_ID))

internal fun Intent.getNotificationChannelId(): String = extras.getStringOrError(KEY_CHANNEL_ID)
