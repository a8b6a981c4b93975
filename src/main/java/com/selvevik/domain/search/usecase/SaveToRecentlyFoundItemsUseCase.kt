/*
 * Records a search hit in the recently found list, always tied to a space. The two overloads are
 * picked at compile time by argument type: a ChatId goes to the chat save and a UserId to the user
 * save, both on the same repository.
 */
package com.selvevik.domain.search.usecase

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.search.RecentlyRepository

import toothpick.InjectConstructor

@InjectConstructor
class SaveToRecentlyFoundItemsUseCase(
    private val repository: RecentlyRepository,
) {
    suspend operator fun invoke(
        chatId: ChatId,
        spaceId: SpaceId,
    ) {
        repository.save(chatId = chatId, spaceId = spaceId)
    }
    suspend operator fun invoke(
        userId: UserId,
        spaceId: SpaceId,
    ) {
        repository.save(userId = userId, spaceId = spaceId)
    }
}
