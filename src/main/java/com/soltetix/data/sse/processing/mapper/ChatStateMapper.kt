/*
 * Turns a network group state into the stored chat state record and supplies the small helpers
 * that mapping needs. `toChatStateDb` picks one of two shapes. If the chat failed to load or has
 * no type, it writes a `LOADING_ERROR` record with no last message, draft or pin data. Otherwise
 * it writes a full record whose last message and date come from either a stored or an unsaved
 * message. The role and notification strings become enums with fallback values, and the opponent
 * is resolved from the group's two peer ids.
 */
package com.soltetix.data.sse.processing.mapper

import com.selvevik.data.chats.mapper.toDuration
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.ClearHistoryDto
import com.selvevik.data.db.environment.dto.GlobalMessageIdWithPositionDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.NotificationTypeDto
import com.selvevik.data.db.environment.dto.mapBriefLastMessage
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.draft.Draft
import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.api.models.Group
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.UserGroupStateView

/**
 * Builds the record from this view plus caller-supplied context. Breaking the unsaved-message rule
 * below throws `IllegalArgumentException` from `require`, and `getOpponentId` can throw
 * `IllegalStateException` for a peer-to-peer chat with no other peer, even in the loading-error
 * branch.
 */
internal fun UserGroupStateView.toChatStateDb(
    accountId: UserId,
    type: ChatStateDto.Type?,
    lastMessage: MessageDto?,
    messageDraft: Draft?,
    hasLoadingError: Boolean,
    notSavedLastMessage: Message? = null,
): ChatStateDto {
    var state: ChatStateDto

    // An unsaved last message is only accepted for secret chats without a stored last message
    if (!hasLoadingError && type != null && notSavedLastMessage != null) {
        // Because of these checks, `lastMessage` and `notSavedLastMessage` are never both set once
        // a type is known, so their differing precedence below cannot conflict.
        require(lastMessage == null)
        require(type == ChatStateDto.Type.SECRET_P2P)
    }

    // A null type always lands here. `getOpponentId` then receives null and returns null.
    if (hasLoadingError || type == null) {
        // If `historyStartId` is present, `historyStartPosition` must be too, or `!!` throws
        // `NullPointerException`. A missing `opponentSeenId` is stored as 0, and the pin fields
        // are not passed in this branch.
        state = ChatStateDto(
            chatId = groupId,
            opponentId = group.getOpponentId(accountId, type),
            type = ChatStateDto.Type.LOADING_ERROR,
            unreadMessagesCount = counter,
            date = group.creationDate,
            pinned = if (pinned) 1 else 0,
            unreadChat = unread,
            unreadMentionsGlobalMessageIds = mentionIds?.toList(),
            hidden = hidden,
            notificationType = fromNetworkNotificationToDb(notificationType),
            role = fromNetworkRoleToDb(role),
            opponentSeenId = opponentSeenId ?: 0L,
            isJoined = true,
            trackable = true,
            lastMessage = null,
            draft = null,
            clearHistory = historyStartId?.let { startId ->
                ClearHistoryDto(
                    lastMessageBeforeClearHistory = GlobalMessageIdWithPositionDto(
                        messageIdInChat = startId,
                        position = historyStartPosition!!,
                    ),
                    onlyForMe = true,
                )
            },
            lastSeenMessage = lastSeenMessageId?.let { seenId ->
                GlobalMessageIdWithPositionDto(
                    messageIdInChat = seenId,
                    position = lastSeenMessagePosition,
                )
            },
            messageLifetime = group.messageAutoDeletion.toDuration()
        )
    } else {
        // lastMessagePinId is the highest pinId, and the count is of distinct message ids. For
        // example, pins (5,m1), (7,m1), (9,m2) give lastMessagePinId 9 and count 2.
        state = ChatStateDto(
            chatId = groupId,
            opponentId = group.getOpponentId(accountId, type),
            type = type,
            unreadMessagesCount = counter,
            date = if (lastMessage != null) {
                // The date falls back from the stored last message to the unsaved one to the group
                // creation date. For example, with neither message present the chat sorts by
                // `group.creationDate`.
                lastMessage.date
            } else if (notSavedLastMessage != null) {
                notSavedLastMessage.date
            } else {
                group.creationDate
            },
            pinned = if (pinned) 1 else 0,
            unreadChat = unread,
            unreadMentionsGlobalMessageIds = mentionIds?.toList(),
            hidden = hidden,
            notificationType = fromNetworkNotificationToDb(notificationType),
            role = fromNetworkRoleToDb(role),
            opponentSeenId = opponentSeenId ?: 0L,
            isJoined = true,
            trackable = true,
            lastMessage = if (notSavedLastMessage != null) {
                // The unsaved network message is converted directly, while a stored message goes
                // through `mapBriefLastMessage`; both are keyed to the account id.
                notSavedLastMessage.toLastMessage(accountId.value)
            } else if (lastMessage != null) {
                mapBriefLastMessage(lastMessage, accountId.value)
            } else {
                null
            },
            draft = messageDraft,
            clearHistory = historyStartId?.let { startId ->
                ClearHistoryDto(
                    lastMessageBeforeClearHistory = GlobalMessageIdWithPositionDto(
                        messageIdInChat = startId,
                        position = historyStartPosition!!,
                    ),
                    onlyForMe = true,
                )
            },
            lastSeenMessage = lastSeenMessageId?.let { seenId ->
                GlobalMessageIdWithPositionDto(
                    messageIdInChat = seenId,
                    position = lastSeenMessagePosition,
                )
            },
            lastMessagePinId = group.pinnedMessages?.maxByOrNull { it.pinId }?.pinId,
            lastSeenMessagePinId = seenPinId,
            numberOfPinnedMessages = group.pinnedMessages?.distinctBy { it.messageId }?.size ?: 0,
            messageLifetime = group.messageAutoDeletion.toDuration()
        )
    }

    return state
}

/**
 * `valueOf` needs an exact constant name, so a null string or an unmatched one maps to `ON`
 * instead of throwing.
 */
private fun fromNetworkNotificationToDb(network: String?): NotificationTypeDto {
    if (network == null) return NotificationTypeDto.ON
    return try {
        NotificationTypeDto.valueOf(network)
    } catch (e: IllegalArgumentException) {
        NotificationTypeDto.ON
    }
}

/**
 * The same exact-name rule applies here: a null string or an unknown one becomes `USER`.
 */
private fun fromNetworkRoleToDb(network: String?): GroupRoleDto {
    if (network == null) return GroupRoleDto.USER
    return try {
        GroupRoleDto.valueOf(network)
    } catch (e: IllegalArgumentException) {
        GroupRoleDto.USER
    }
}

fun Group.getOpponentId(accountId: UserId, type: ChatStateDto.Type?): Long? {
    if (type == null) return null
    // `peer1Id` is checked before `peer2Id`, and the first non-null peer that differs from the
    // account wins. For example, account 10 with peers (10, 42) yields 42, while peers (10, 10) or
    // (null, null) reach `error`.
    return if (type == ChatStateDto.Type.SECRET_P2P || type == ChatStateDto.Type.P2P) {
        if (peer1Id != null && peer1Id != accountId.value) {
            return peer1Id
        }
        if (peer2Id != null && peer2Id != accountId.value) {
            return peer2Id
        }
        error("Group hasn't opponent id for type ${type.name}")
    } else {
        // Group and other non-peer-to-peer types have no opponent.
        null
    }
}

internal fun String.isUtilGroupType(): Boolean {
    // The match is exact and case-sensitive against the three names.
    return this == "SYSTEM" || this == "ME_CONTACTED" || this == "WORKSPACE"
}
