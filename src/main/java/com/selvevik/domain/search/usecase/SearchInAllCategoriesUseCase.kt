/*
 * Runs one paged search over all categories at once, so each page item is a FoundCategories value
 * rather than a single hit. The query and space filter flows are passed to the repository
 * uncollected.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.GlobalSearchRepository
import com.selvevik.domain.search.entity.FoundCategories

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class SearchInAllCategoriesUseCase(
    private val repository: GlobalSearchRepository,
) {
    operator fun invoke(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<FoundCategories>> =
        repository.searchInAllCategories(searchQuery, filterSpaceIds)
}
