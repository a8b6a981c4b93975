/*
 * Turns each batch of chat states into last-message entries, dropping states typed LOADING_ERROR
 * and states that have no last message.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.FlowCollector

internal class LastMessagesCollector(
    private val collector: FlowCollector<List<ChatsPickerImpl.LastMessageWithChatStateType>>
) : FlowCollector<List<ChatStateDto>> {
    /**
     * A batch that filters down to nothing still emits an empty list downstream.
     */
    override suspend fun emit(value: List<ChatStateDto>) =
        value
            .filter { it.type != ChatStateDto.Type.LOADING_ERROR }
            .mapNotNull { dto -> dto.lastMessage?.let { ChatsPickerImpl.LastMessageWithChatStateType(dto.internalId, dto.type, it) } }
            .let { collector.emit(it) }
}
