/*
 * Turns each emitted list of chat-state DTOs into a map from internalId to
 * ChatsPickerImpl.OtherChatStateParts, filling defaults for missing values and building message
 * positions from the chat id, so downstream gets one full map per list.
 */
package com.selvevik.data.chats

import com.selvevik.data.chats.mapper.getPinnedMessagesStatus
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.NotificationTypeDto
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.MessageIdWithPosition

import kotlinx.coroutines.flow.FlowCollector

internal class OtherPartsMapCollector(
    private val collector: FlowCollector<Map<Long, ChatsPickerImpl.OtherChatStateParts>>
) : FlowCollector<List<ChatStateDto>> {

    override suspend fun emit(value: List<ChatStateDto>) {
        // associate keeps the last entry for a duplicate internalId; an empty list gives an empty
        // map.
        collector.emit(
            value.associate { chatStateDto ->
                val id = chatStateDto.internalId
                // Only the value 1 counts as pinned; 0, 2 or null all give false.
                val pinned = chatStateDto.pinned
                val unreadChat = chatStateDto.unreadChat
                // Missing unread count and date default to 0, missing mention ids to an empty
                // list.
                val unreadMessagesCount = chatStateDto.unreadMessagesCount
                val date = chatStateDto.date
                // Notifications count as enabled only when the type is exactly
                // NotificationTypeDto.ON.
                val notificationType = chatStateDto.notificationType
                val unreadMentionsMessageIds = chatStateDto.unreadMentionsGlobalMessageIds
                val lastMessage = chatStateDto.lastMessage
                val lastSeenMessage = chatStateDto.lastSeenMessage
                // clearHistory may be absent, in which case no pre-clear message position is
                // built.
                val lastMessageBeforeClearHistory = chatStateDto.clearHistory?.lastMessageBeforeClearHistory
                // A non-null lifetime becomes Enabled carrying that lifetime; null means Disabled.
                val messageLifetime = chatStateDto.messageLifetime
                // Both positions pair chatId with the message id inside the chat, so chatId must
                // be non-null whenever lastSeenMessage or a pre-clear message exists, or the !!
                // throws.
                id to ChatsPickerImpl.OtherChatStateParts(
                    pinned == 1,
                    unreadChat,
                    unreadMessagesCount ?: 0L,
                    date ?: 0L,
                    notificationType == NotificationTypeDto.ON,
                    unreadMentionsMessageIds ?: emptyList(),
                    lastMessage,
                    if (lastSeenMessage != null) MessageIdWithPosition(
                        GlobalMessageId(
                            chatStateDto.chatId!!,
                            lastSeenMessage.messageIdInChat
                        ),
                        lastSeenMessage.position
                    ) else null,
                    if (lastMessageBeforeClearHistory != null) {
                        MessageIdWithPosition(
                            GlobalMessageId(
                                chatStateDto.chatId!!,
                                lastMessageBeforeClearHistory.messageIdInChat
                            ),
                            lastMessageBeforeClearHistory.position
                        )
                    } else null,
                    chatStateDto.getPinnedMessagesStatus(),
                    if (messageLifetime != null)
                        ChatState.AutoMessagesDeletionMode.Enabled(messageLifetime)
                    else
                        ChatState.AutoMessagesDeletionMode.Disabled
                )
            }
        )
    }
}
