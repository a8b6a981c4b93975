/*
 * Runs a paged global search for groups within the spaces given by filterSpaceIds. Query and
 * filter stay flows and go to the repository uncollected. Each group comes back wrapped in
 * GlobalFoundItem, the same shape as the channel search.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.GlobalSearchRepository
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.GlobalFoundItem

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class SearchGroupsUseCase(
    private val repository: GlobalSearchRepository,
) {
    operator fun invoke(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<FoundGroup>>> =
        repository.searchGroups(searchQuery, filterSpaceIds)
}
