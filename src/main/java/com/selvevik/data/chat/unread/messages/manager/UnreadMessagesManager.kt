package com.selvevik.data.chat.unread.messages.manager

import com.selvevik.data.chat.unread.messages.dto.AutoDeletedMessageDto
import com.selvevik.data.chat.unread.messages.dto.NotSavedMessageDto
import com.selvevik.data.chat.unread.messages.dto.ReadStateDto
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.ClearHistoryDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto

/**
 * Keeps each chat state's last message, last seen message and unread counter in step with the
 * messages that appear, change, disappear and get read.
 */
interface UnreadMessagesManager {

    suspend fun onMessagesSaved(savedMessages: List<MessageDto>)

    suspend fun onMessageDeleted(message: MessageDto)

    suspend fun onMessageNotSavedAppeared(message: NotSavedMessageDto)

    suspend fun onAutoDeletedMessagesAppeared(messages: List<AutoDeletedMessageDto>)

    suspend fun onMessageConfirmRead(
        messageId: GlobalMessageIdDto,
        messagePosition: Long,
        messageSenderId: Long? = null,
    )

    suspend fun onNewReadState(readStateDto: ReadStateDto)

    /**
     * Stores the chat states the server sent and returns them as stored, which may be ahead of
     * what the server sent.
     */
    suspend fun onNewCounters(chatStates: List<ChatStateDto>): List<ChatStateDto>

    /**
     * Returns false when the chat is unknown or the clear is older than the one already stored.
     */
    suspend fun onNewLastMessageBeforeClearChat(chatId: Long, clearHistory: ClearHistoryDto): Boolean
}
