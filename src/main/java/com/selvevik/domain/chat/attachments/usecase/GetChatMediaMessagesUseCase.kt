/*
 * Wraps ChatAttachmentsRepository.getChatMediaMessages as an injectable callable. It passes the
 * chat state id through and returns the repository's flow unchanged.
 */
package com.selvevik.domain.chat.attachments.usecase

import com.selvevik.domain.chat.attachments.ChatAttachmentsRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetChatMediaMessagesUseCase(
    private val repository: ChatAttachmentsRepository
) {

    /**
     * Adds no filtering or mapping, so the repository alone decides what the list holds.
     */
    operator fun invoke(chatStateId: ChatStateId): Flow<List<UserMessage>> {
        return repository.getChatMediaMessages(chatStateId)
    }

}
