/*
 * Starts a paged global search for channels. The query and the space filter are passed as flows,
 * not single values, and reach the repository without being collected here. Each page item wraps a
 * FoundChannel in GlobalFoundItem.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.GlobalSearchRepository
import com.selvevik.domain.search.entity.FoundChannel
import com.selvevik.domain.search.entity.GlobalFoundItem

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class SearchChannelsUseCase(
    private val repository: GlobalSearchRepository,
) {
    operator fun invoke(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<FoundChannel>>> =
        repository.searchChannels(searchQuery, filterSpaceIds)
}
