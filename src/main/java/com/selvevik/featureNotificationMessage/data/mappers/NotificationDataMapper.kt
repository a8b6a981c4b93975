/*
 * Converts push payloads into the notification storage model and its keys. New-message pushes
 * become a NotificationDto carrying the push's account, space and server; local chat state and
 * network group types are folded into the notification Type; read and deletion pushes become keys
 * scoped by workspace and chat.
 */
package com.selvevik.featureNotificationMessage.data.mappers

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.common.ktx.toUri
import com.selvevik.data.db.app.dto.NotificationDto
import com.selvevik.data.db.app.dto.NotificationDto.Type
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.messages.mapper.network.toDb as toNetworkDb
import com.selvevik.data.push.messages.dto.MessagesDeletedPushDto
import com.selvevik.data.push.messages.dto.NewMessagePushDto
import com.selvevik.data.push.messages.dto.ReadMessagePushDto
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.featureNotificationMessage.data.model.LastReadMessage
import com.selvevik.featureNotificationMessage.data.model.MessageId
import com.selvevik.network.api.models.Group

internal fun NewMessagePushDto.mapToDb(
    chatType: Type,
    isGlobalspace: Boolean,
    workspaceName: String?,
    workspacePhoto: String?,
    exceptionHandler: ExceptionHandler,
): NotificationDto {
    // Entities that fail to map are skipped
    val entities = entities?.mapNotNull { messageEntity ->
        exceptionHandler.runSafeBlocking {
            // If the push has no entities list, formatting stays null rather than empty; a list in
            // which every entity fails becomes an empty list.
            messageEntity.toNetworkDb()
        }.onErrorNull()
    }
    // Server identity is split: isDefaultServer is true only for Server.Default, while serverId
    // and serverConfigHash are filled only for Server.Custom and are null otherwise. The avatar is
    // passed through toUri and back to a string.
    return NotificationDto(
        avatarUrl = avatarUri?.toUri()?.toString(),
        groupId = chatId,
        messageId = globalMessageId,
        messageText = messageText,
        formatting = entities,
        messageType = messageType,
        subtitle = subtitle,
        title = title,
        senderId = serverSenderId,
        receiverId = environment.accountId.value,
        isDefaultServer = environment.server is Server.Default,
        serverId = (environment.server as? Server.Custom)?.id,
        serverConfigHash = (environment.server as? Server.Custom)?.configHash,
        spaceId = environment.spaceId.value,
        isGlobalspace = isGlobalspace,
        timestamp = timestamp,
        type = type,
        workspaceName = workspaceName,
        workspacePhoto = workspacePhoto,
        messagePreviewDisabled = messagePreviewDisabled,
        chatType = chatType,
        messageContactUserId = contact?.userId,
        messageContactFirstName = contact?.firstName,
        messageContactLastName = contact?.lastName,
    )
}

/**
 * A null state or null type maps to UNKNOWN, and saved chats are stored as GROUP; comments,
 * loading-error and draft states throw IllegalStateException via error, so callers must not pass
 * them.
 */
internal fun ChatStateDto?.mapToChatType(): Type {
    val type = this?.type
    return when (type) {
        null -> Type.UNKNOWN
        ChatStateDto.Type.P2P -> Type.P2P
        ChatStateDto.Type.GROUP -> Type.GROUP
        ChatStateDto.Type.CHANNEL -> Type.CHANNEL
        ChatStateDto.Type.SAVED -> Type.GROUP
        ChatStateDto.Type.COMMENTS,
        ChatStateDto.Type.LOADING_ERROR,
        ChatStateDto.Type.DRAFT_STATE,
        -> error("Unsupported chat type $type")
        ChatStateDto.Type.SECRET_P2P -> Type.SECRET_P2P
    }
}

/**
 * isGlobalspace is true only when the push's space id is a GlobalspaceId instance; both ids are
 * unwrapped to raw values.
 */
internal fun ReadMessagePushDto.mapLastReadMessage() =
    LastReadMessage(
        workspaceId = environment.spaceId.value,
        accountId = environment.accountId.value,
        chatId = chatId,
        messageId = globalMessageId,
        messagePosition = messagePosition,
        messageSenderId = serverSenderId,
        isGlobalspace = environment.spaceId is GlobalspaceId,
    )

/**
 * Produces one key per deleted global id, all sharing the push's workspace and chat; an empty id
 * list gives an empty result.
 */
internal fun MessagesDeletedPushDto.mapDeletedMessageId(): List<MessageId> {
    return globalMessageIds.map { globalMessageId ->
        MessageId(
            workspaceId = environment.spaceId.value, chatId = chatId, messageId = globalMessageId
        )
    }
}

/**
 * GENERAL, RANDOM and GROUP become GROUP, INFO_CHANNEL becomes CHANNEL, and the P2P kinds keep
 * their names; MY, SYSTEM, WORKSPACE, LIMITED, ME_CONTACTED, COMMENT and SECRET_GROUP fall to
 * UNKNOWN.
 */
internal fun Group.Type.toDb(): Type {
    return when (this) {
        Group.Type.MY,
        Group.Type.SYSTEM,
        Group.Type.WORKSPACE,
        Group.Type.LIMITED,
        Group.Type.ME_CONTACTED,
        Group.Type.COMMENT,
        Group.Type.SECRET_GROUP,
        -> Type.UNKNOWN
        Group.Type.GENERAL,
        Group.Type.RANDOM,
        Group.Type.GROUP,
        -> Type.GROUP
        Group.Type.INFO_CHANNEL -> Type.CHANNEL
        Group.Type.P2P -> Type.P2P
        Group.Type.SECRET_P2P -> Type.SECRET_P2P
    }
}
