/*
 * Clears a chat's history for all participants through the message repository. One overload takes
 * a chat state id and the other a plain chat id; each forwards to the repository method of the
 * same name.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class ClearChatHistoryForEveryoneUseCase(private val repository: ChatMessagesRepository) {

    suspend operator fun invoke(chatStateId: ChatStateId) {
        repository.clearChatHistoryForEveryone(chatStateId)
    }

    suspend operator fun invoke(groupId: ChatId) {
        repository.clearChatHistoryForEveryone(groupId)
    }
}
