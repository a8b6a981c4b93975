/*
 * Submits the user's poll vote through the poll repository after rejecting an empty choice.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.PollMessageRepository
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.InjectConstructor

@InjectConstructor
class SendVoteUseCase(
    private val repository: PollMessageRepository
) {

    suspend operator fun invoke(internalMessageId: InternalMessageId, myVotesInOptions: List<Int>) {
        // An empty option list throws IllegalStateException before the repository is called, so
        // this path only sends votes naming at least one option.
        check(myVotesInOptions.isNotEmpty())

        repository.sendVote(internalMessageId, myVotesInOptions)
    }
}
