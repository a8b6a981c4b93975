/*
 * Runs a paged global file search limited to the spaces in filterSpaceIds. Both inputs stay flows
 * and go to the repository uncollected. Each result comes wrapped in GlobalFoundItem, unlike the
 * per-chat file search, which yields plain FoundFile values.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.GlobalSearchRepository
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.GlobalFoundItem

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class SearchFilesUseCase(
    private val repository: GlobalSearchRepository,
) {
    operator fun invoke(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<FoundFile>>> =
        repository.searchFiles(searchQuery, filterSpaceIds)
}
