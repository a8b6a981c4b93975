package com.selvevik.data.db.environment.dto

import com.selvevik.common.Duration
import com.selvevik.data.db.environment.dto.message.draft.Draft

/**
 * A row of chatState. internalId is stored in the id column; 0 lets SQLite assign it on insert.
 * unreadMentionsGlobalMessageIds is stored in mentionIds. pinned is 1 for a pinned chat, 0
 * otherwise.
 */
data class ChatStateDto(
    val internalId: Long = 0,
    val type: Type,
    val chatId: Long?,
    val opponentId: Long?,
    val unreadMessagesCount: Long? = null,
    val date: Long? = null,
    val pinned: Int = 0,
    val unreadChat: Boolean = false,
    val unreadMentionsGlobalMessageIds: List<Long>? = null,
    val hidden: Boolean = false,
    val notificationType: NotificationTypeDto = NotificationTypeDto.ON,
    val role: GroupRoleDto = GroupRoleDto.USER,
    val opponentSeenId: Long = 0,
    val isJoined: Boolean,
    val isTyping: Boolean = false,
    val typingUserIds: List<Long>? = null,
    val hasFailedMessage: Boolean = false,
    val lastMessagePinId: Long? = null,
    val lastSeenMessagePinId: Long = 0,
    val numberOfPinnedMessages: Int = 0,
    val deleted: Boolean = false,
    val deletedByUserId: Long? = null,
    val trackable: Boolean,
    val messageLifetime: Duration? = null,
    val lastMessage: LastMessageDto? = null,
    val draft: Draft? = null,
    val clearHistory: ClearHistoryDto? = null,
    val lastSeenMessage: GlobalMessageIdWithPositionDto? = null,
) {

    /**
     * Messages of a chat the account has not joined get no live updates, so they may be outdated.
     */
    val messagesCanBeOutdated: Boolean get() = !isJoined

    enum class Type {
        P2P,
        GROUP,
        CHANNEL,
        COMMENTS,
        SAVED,
        SECRET_P2P,
        DRAFT_STATE,
        LOADING_ERROR,
    }
}
