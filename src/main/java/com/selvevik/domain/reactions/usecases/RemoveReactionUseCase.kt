/*
 * Removes a reaction symbol from a message by passing the raw Long value of the InternalMessageId
 * and the symbol to ReactionsRepository.deleteReaction, mirroring AddReactionUseCase.
 */
package com.selvevik.domain.reactions.usecases

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.reactions.ReactionsRepository
import toothpick.InjectConstructor

@InjectConstructor
class RemoveReactionUseCase(private val reactionsRepository: ReactionsRepository) {

    suspend operator fun invoke(messageId: InternalMessageId, reactionSymbol: String) =
        reactionsRepository.deleteReaction(messageId.value, reactionSymbol)
}
