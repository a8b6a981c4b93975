/*
 * Runs a paged global link search limited to the spaces in filterSpaceIds. Query and filter stay
 * flows and go to the repository uncollected. Each Link comes wrapped in GlobalFoundItem, unlike
 * the per-chat link search.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData

import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.GlobalSearchRepository
import com.selvevik.domain.search.entity.GlobalFoundItem

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class SearchLinksUseCase(
    private val repository: GlobalSearchRepository,
) {
    operator fun invoke(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>,
    ): Flow<PagingData<GlobalFoundItem<Link>>> =
        repository.searchLinks(searchQuery, filterSpaceIds)
}
