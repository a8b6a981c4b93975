/*
 * Turns Firebase push data payloads into typed push DTOs and ties each push to a locally stored
 * session. Each converter reads string fields from the message's data map through the getLong and
 * getString helpers and maps the message priority. It then builds an Environment from the
 * SessionDto whose accountId matches the payload. When no session matches, the lookup falls
 * through to pushError instead of returning a value.
 */
package com.selvevik.data.push.messages.mapper

import com.google.firebase.messaging.RemoteMessage
import com.selvevik.data.push.messages.dto.IncomingMessagesEncryptionKeysRequestPushDto
import com.selvevik.data.push.messages.dto.PushMessageDto
import com.selvevik.data.push.messages.dto.SecretChatAppearedPushDto
import com.selvevik.data.push.messages.dto.SessionTerminatedWithKeysCleanPushDto
import com.selvevik.data.push.messages.dto.pushError
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.server
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment

/**
 * Builds the key-request DTO: the environment comes from accountId and workspaceId, groupId is
 * passed on as chatId, and devicePubKey is passed as the invitee's public key.
 */
fun RemoteMessage.toEncryptionRequestKeys(
    sessions: List<SessionDto>,
): IncomingMessagesEncryptionKeysRequestPushDto {
    val pushPriority = getPushPriority()
    val environment = sessions.getEnvironment(
        serverAccountId = data.getLong("accountId"),
        serverSpaceId = data.getLong("workspaceId"),
    )
    val groupId = data.getLong("groupId")
    val keyRequestId = data.getLong("keyRequestId")
    val inviteeId = data.getLong("inviteeId")
    val devicePubKey = data.getString("devicePubKey")

    return IncomingMessagesEncryptionKeysRequestPushDto(
        priority = pushPriority,
        environment = environment,
        chatId = groupId,
        requestId = keyRequestId,
        inviteeId = inviteeId,
        inviteePublicKey = devicePubKey
    )
}

fun RemoteMessage.toSecretChatAppeared(
    sessions: List<SessionDto>,
): SecretChatAppearedPushDto {
    val pushPriority = getPushPriority()
    val environment = sessions.getEnvironment(
        serverAccountId = data.getLong("accountId"),
        serverSpaceId = data.getLong("workspaceId"),
    )
    val groupId = data.getLong("groupId")

    return SecretChatAppearedPushDto(
        priority = pushPriority,
        environment = environment,
        chatId = groupId
    )
}

/**
 * Unlike the other converters, this finds the session by the "userId" key and always uses the
 * session's own global space, so no workspace field is read from the payload.
 */
fun RemoteMessage.toSessionTerminatedWithKeysClean(sessions: List<SessionDto>): SessionTerminatedWithKeysCleanPushDto {
    val session = sessions.getSession(
        accountId = data.getLong("userId"),
    )
    val pushPriority = getPushPriority()
    val environment = Environment(
        server = session.server,
        accountId = UserId(session.accountId),
        spaceId = GlobalspaceId(session.globalspaceId),
    )

    return SessionTerminatedWithKeysCleanPushDto(
        priority = pushPriority,
        environment = environment
    )
}

fun List<SessionDto>.getEnvironment(
    serverAccountId: Long,
    serverSpaceId: Long,
): Environment {
    val session = getSession(serverAccountId)
    // The space counts as global only when it equals the session's globalspaceId: with a
    // globalspaceId of 7, a payload id of 7 gives GlobalspaceId(7) and 12 gives WorkspaceId(12).
    val spaceId: SpaceId = when (serverSpaceId) {
        session.globalspaceId -> GlobalspaceId(serverSpaceId)
        else -> WorkspaceId(serverSpaceId)
    }
    return Environment(
        server = session.server,
        accountId = UserId(serverAccountId),
        spaceId = spaceId,
    )
}

private fun List<SessionDto>.getSession(accountId: Long): SessionDto {
    // When several sessions share an accountId, the first in list order is used.
    return find { it.accountId == accountId } ?: pushError("Session not found")
}

fun RemoteMessage.getPushPriority(): PushMessageDto.Priority {
    // Only PRIORITY_HIGH maps to HIGH; every other priority value, including unknown ones, maps to
    // NORMAL.
    return when (priority) {
        RemoteMessage.PRIORITY_HIGH -> PushMessageDto.Priority.HIGH
        else -> PushMessageDto.Priority.NORMAL
    }
}

/**
 * getValue throws NoSuchElementException when the key is absent, and toLong throws
 * NumberFormatException for text such as "abc" or "".
 */
fun Map<String, String>.getLong(key: String) = getValue(key).toLong()
fun Map<String, String>.getString(key: String) = getValue(key)
/**
 * Yields true only for "true" in any letter case; any other present value gives false.
 */
fun Map<String, String>.getBoolean(key: String) = getValue(key).toBoolean()
