/*
 * Pins and unpins messages in a chat state, streams that chat's pinned messages, and looks up one
 * message's pinned state by its global id. It also records which pin has been read.
 */
package com.selvevik.domain.chat.messages

import com.selvevik.domain.chat.messages.entity.MessagePinnedState
import com.selvevik.domain.chat.messages.entity.PinnedMessage
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.PinId
import kotlinx.coroutines.flow.Flow

interface PinnedMessagesRepository {
    suspend fun pinMessages(
        chatStateId: ChatStateId,
        messages: Set<InternalMessageId>,
    )

    fun getPinnedMessages(chatStateId: ChatStateId): Flow<List<PinnedMessage>>
    suspend fun getMessagePinnedState(messageId: GlobalMessageId): MessagePinnedState
    /**
     * Unpinning and read confirmation address a pin by PinId, whereas pinMessages takes a Set of
     * message ids.
     */
    suspend fun unpinMessage(chatStateId: ChatStateId, pinId: PinId)
    suspend fun confirmReadPin(chatStateId: ChatStateId, newReadPinId: PinId)
}
