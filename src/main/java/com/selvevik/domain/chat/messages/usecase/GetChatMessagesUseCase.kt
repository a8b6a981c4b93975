/*
 * Returns the repository's paged message stream for the given params unchanged. Pages load only as
 * the PagingData flow is collected.
 */
package com.selvevik.domain.chat.messages.usecase

import androidx.paging.PagingData

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.chat.messages.entity.GetChatMessagesParams

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetChatMessagesUseCase(
    private val chatMessagesRepository: ChatMessagesRepository
) {
    operator fun invoke(
        params: GetChatMessagesParams
    ): Flow<PagingData<ChatMessage>> {
        return chatMessagesRepository.getChatMessages(params)
    }
}
