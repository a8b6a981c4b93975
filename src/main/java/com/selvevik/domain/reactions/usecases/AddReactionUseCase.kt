/*
 * Adds a reaction symbol to a message by unwrapping the InternalMessageId to its raw Long and
 * passing both values to ReactionsRepository.addReaction; Toothpick supplies the repository
 * through the constructor.
 */
package com.selvevik.domain.reactions.usecases

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.reactions.ReactionsRepository
import toothpick.InjectConstructor

@InjectConstructor
class AddReactionUseCase(private val reactionsRepository: ReactionsRepository) {

    suspend operator fun invoke(messageId: InternalMessageId, reactionSymbol: String) =
        reactionsRepository.addReaction(messageId.value, reactionSymbol)
}
