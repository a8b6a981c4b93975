/*
 * Searches for emojis that match a text query by passing the query unchanged to
 * ReactionsRepository.findEmojiByQuery and returning that list as is; Toothpick injects the
 * repository.
 */
package com.selvevik.domain.reactions.usecases

import com.selvevik.domain.reactions.ReactionsRepository
import com.selvevik.domain.reactions.entity.Emoji
import toothpick.InjectConstructor

@InjectConstructor
class FindReactionByQueryUseCase(private val reactionsRepository: ReactionsRepository) {

    suspend operator fun invoke(query: String): List<Emoji> =
        reactionsRepository.findEmojiByQuery(query)
}
