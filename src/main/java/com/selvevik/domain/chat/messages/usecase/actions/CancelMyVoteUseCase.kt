/*
 * Cancels the caller's own vote in a poll message, given by its internal message id, through the
 * poll repository rather than the message repository.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.PollMessageRepository
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.InjectConstructor

@InjectConstructor
class CancelMyVoteUseCase(private val repository: PollMessageRepository) {

    suspend operator fun invoke(internalMessageId: InternalMessageId) {
        repository.cancelMyVote(internalMessageId)
    }
}
