/*
 * Exposes recently found chats and users as a flow of lists filtered by space.
 */
package com.selvevik.domain.search.usecase

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.RecentlyRepository
import com.selvevik.domain.search.entity.RecentlyFoundItem

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetRecentlyFoundItemsUseCase(
    private val repository: RecentlyRepository,
) {
    /**
     * The filter stays a flow and is not collected here, so the repository decides how new filter
     * values change the emitted list.
     */
    operator fun invoke(filterSpaceIds: Flow<List<SpaceId>>): Flow<List<RecentlyFoundItem>> =
        repository.getRecently(filterSpaceIds = filterSpaceIds)
}
