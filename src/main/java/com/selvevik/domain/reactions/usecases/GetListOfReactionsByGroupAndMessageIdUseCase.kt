/*
 * Fetches the reactions on one message, each with its count and member ids, by unwrapping the
 * InternalMessageId to its Long value and calling
 * ReactionsRepository.getReactionsByGroupAndMessageId, whose list is returned unchanged.
 */
package com.selvevik.domain.reactions.usecases

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.reactions.ReactionsRepository
import com.selvevik.domain.reactions.entity.ReactionBrowseData
import toothpick.InjectConstructor

@InjectConstructor
class GetListOfReactionsByGroupAndMessageIdUseCase(
    private val reactionsRepository: ReactionsRepository,
) {

    suspend operator fun invoke(internalMessageId: InternalMessageId): List<ReactionBrowseData> =
        reactionsRepository.getReactionsByGroupAndMessageId(internalMessageId.value)
}
