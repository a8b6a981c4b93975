/*
 * Turns Firebase remote messages about chat activity into push DTOs for a new message, deleted
 * messages, a read receipt and a cleared history. Each mapper reads the push priority and resolves
 * the environment from the sessions using a user id and the workspace id, then copies values from
 * the data map. The new-message and deleted-messages mappers also parse JSON-valued fields with
 * the JsonModelParser.
 */
package com.selvevik.data.push.messages.mapper

import com.google.firebase.messaging.RemoteMessage
import com.selvevik.data.push.messages.dto.ClearHistoryPushDto
import com.selvevik.data.push.messages.dto.MessagesDeletedPushDto
import com.selvevik.data.push.messages.dto.NewMessagePushDto
import com.selvevik.data.push.messages.dto.ReadMessagePushDto
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.network.api.models.Group
import com.selvevik.network.api.models.MessageEntity
import com.selvevik.network.api.models.MessageMedia
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.encryption.mapper.toRID
import com.selvevik.network.utils.JsonModelParser

fun RemoteMessage.toNewMessage(jsonModelParser: JsonModelParser, sessions: List<SessionDto>): NewMessagePushDto {
    // Avatar, entities and media are optional. Each is parsed only when its key is present;
    // otherwise it stays null.
    val avatarRef = data["avatar"]?.let {
        jsonModelParser.parseBlocking(it, ResourceRef::class.java)
    }
    val avatar = avatarRef?.toRID()
    val entities = data["entities"]?.let {
        jsonModelParser.parseListBlocking(it, MessageEntity::class.java)
    }
    // Only the shared contact is kept from the parsed media.
    val mediaSharedContact = data["media"]?.let {
        jsonModelParser.parseBlocking(it, MessageMedia::class.java)
    }?.shareContact
    val pushPriority = getPushPriority()
    // The new-message environment is keyed by receiverId, whereas the deleted, read and clear
    // mappers below use userId.
    val environment = sessions.getEnvironment(data.getLong("receiverId"), data.getLong("workspaceId"))

    // A missing timestamp becomes null, and non-numeric text throws NumberFormatException.
    // messagePreviewDisabled is false unless the value reads "true", ignoring case. groupType
    // becomes the first Group.Type whose value equals the string, so an absent or unknown type
    // gives null instead of an error.
    return NewMessagePushDto(
            priority = pushPriority,
            environment = environment,
            serverSenderId = data.getLong("senderId"),
            title = data["title"],
            avatarUri = avatar,
            chatId = data.getLong("groupId"),
            globalMessageId = data.getLong("messageId"),
            messagePosition = data.getLong("messagePosition"),
            messageText = data["messageText"],
            entities = entities,
            messageType = data["messageType"],
            subtitle = data["subtitle"],
            timestamp = data["timestamp"]?.toLong(),
            type = data["type"],
            messagePreviewDisabled = data["messagePreviewDisabled"]?.toBoolean() ?: false,
            contact = mediaSharedContact,
            groupType = data["groupType"]?.let { type -> Group.Type.values().firstOrNull { it.value == type } }
    )
}

fun RemoteMessage.toDeletedMessages(jsonModelParser: JsonModelParser, sessions: List<SessionDto>): MessagesDeletedPushDto {
    // idToPosition is a JSON object that maps message id to position, with both sides parsed as
    // strings.
    val idsMapType = jsonModelParser.parseMapBlocking(data.getString("idToPosition"), String::class.java, String::class.java)
    // Only the keys are kept; the positions are dropped. Each key is converted with String.toLong,
    // in the order the map yields its keys, so {"15":"3","16":"4"} gives [15, 16]. A non-numeric
    // key throws NumberFormatException.
    val messageIds = idsMapType.keys.toList().map(String::toLong)

    val pushPriority = getPushPriority()
    val environment = sessions.getEnvironment(data.getLong("userId"), data.getLong("workspaceId"))

    return MessagesDeletedPushDto(
            priority = pushPriority,
            environment = environment,
            chatId = data.getLong("groupId"),
            globalMessageIds = messageIds
    )
}

/**
 * A read receipt needs no JSON parsing because every field is a plain value in the data map.
 */
fun RemoteMessage.toReadMessage(sessions: List<SessionDto>): ReadMessagePushDto {
    val pushPriority = getPushPriority()
    val environment = sessions.getEnvironment(data.getLong("userId"), data.getLong("workspaceId"))

    return ReadMessagePushDto(
            priority = pushPriority,
            environment = environment,
            serverSenderId = data.getLong("senderId"),
            chatId = data.getLong("groupId"),
            globalMessageId = data.getLong("messageId"),
            messagePosition = data.getLong("messagePosition")
    )
}

/**
 * Besides onlyForMe, it copies the message id and position that the cleared range is tied to, both
 * taken as plain longs from the data.
 */
fun RemoteMessage.toClearHistory(sessions: List<SessionDto>): ClearHistoryPushDto {
    val pushPriority = getPushPriority()
    val environment = sessions.getEnvironment(data.getLong("userId"), data.getLong("workspaceId"))

    return ClearHistoryPushDto(
            priority = pushPriority,
            environment = environment,
            chatId = data.getLong("groupId"),
            initialGlobalMessageId = data.getLong("initialMessageId"),
            initialMessagePosition = data.getLong("initialMessagePosition"),
            onlyForMe = data.getBoolean("onlyForMe")
    )
}
