/*
 * Poll actions keyed by the poll message's InternalMessageId: voting for a list of option indexes,
 * finishing the poll, and withdrawing one's vote.
 */
package com.selvevik.domain.chat.messages

import com.selvevik.domain.common.entity.InternalMessageId

interface PollMessageRepository {
    suspend fun sendVote(internalMessageId: InternalMessageId, optionIndexes: List<Int>)

    suspend fun finishPoll(internalMessageId: InternalMessageId)

    suspend fun cancelMyVote(internalMessageId: InternalMessageId)
}
