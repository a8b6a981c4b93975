/*
 * Maps a flow of chat-state batches to lists of last-message entries. Every collect subscribes to
 * the source again, and LastMessagesCollector converts each batch.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastMessagesFlow(private val source: Flow<List<ChatStateDto>>) : Flow<List<ChatsPickerImpl.LastMessageWithChatStateType>> {
    override suspend fun collect(collector: FlowCollector<List<ChatsPickerImpl.LastMessageWithChatStateType>>) = source.collect(
        LastMessagesCollector(collector)
    )
}
