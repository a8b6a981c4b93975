/*
 * Exposes the often used emojis as a Flow taken straight from
 * ReactionsRepository.loadFastReactions; the call does not suspend and does not change the stream.
 */
package com.selvevik.domain.reactions.usecases

import com.selvevik.domain.reactions.ReactionsRepository
import com.selvevik.domain.reactions.entity.Emoji
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetOftenUsedReactionsUseCase(private val reactionsRepository: ReactionsRepository) {

    operator fun invoke(): Flow<List<Emoji>> = reactionsRepository.loadFastReactions()
}
