/*
 * Ends a poll by passing the id of the message that holds it straight to the poll repository, with
 * no permission check here.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.PollMessageRepository
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.InjectConstructor

@InjectConstructor
class FinishPollUseCase(private val repository: PollMessageRepository) {
    suspend operator fun invoke(internalMessageId: InternalMessageId) {
        repository.finishPoll(internalMessageId)
    }
}
