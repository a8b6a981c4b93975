/*
 * Returns the emoji catalogue, split into categories, as a Flow taken directly from
 * ReactionsRepository.loadEmoji; the call itself does not suspend and adds no transformation.
 */
package com.selvevik.domain.reactions.usecases

import com.selvevik.domain.reactions.ReactionsRepository
import com.selvevik.domain.reactions.entity.EmojiCategory
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class LoadEmojiUseCase(private val reactionsRepository: ReactionsRepository) {

    operator fun invoke(): Flow<List<EmojiCategory>> = reactionsRepository.loadEmoji()
}
