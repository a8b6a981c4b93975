/*
 * Removes recently found entries through two overloads: one deletes a single chat within a given
 * space, the argument-free one clears the list. Both return the repository's RecentlyActionResult
 * unchanged, so callers must check it themselves.
 */
package com.selvevik.domain.search.usecase

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.RecentlyRepository
import com.selvevik.domain.search.entity.RecentlyActionResult

import toothpick.InjectConstructor

@InjectConstructor
class RemoveFromRecentlyFoundItemsUseCase(
    private val repository: RecentlyRepository,
) {
    suspend operator fun invoke(
        chatId: ChatId,
        spaceId: SpaceId,
    ): RecentlyActionResult =
        repository.remove(chatId = chatId, spaceId = spaceId)

    suspend operator fun invoke(): RecentlyActionResult =
        repository.clear()
}
