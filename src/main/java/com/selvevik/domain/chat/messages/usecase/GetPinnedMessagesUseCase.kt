/*
 * Streams the pinned messages of one chat state: invoking the use case passes the id straight to
 * the repository and returns its flow without filtering or mapping it.
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.PinnedMessagesRepository
import com.selvevik.domain.chat.messages.entity.PinnedMessage
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetPinnedMessagesUseCase(private val repository: PinnedMessagesRepository) {

    operator fun invoke(chatStateId: ChatStateId): Flow<List<PinnedMessage>> = repository.getPinnedMessages(
        chatStateId
    )

}
