/*
 * Wraps global media search as a callable object that returns a paged flow of found media items.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.GlobalSearchRepository
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.GlobalFoundItem
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class SearchMediaUseCase(private val repository: GlobalSearchRepository) {

  /**
   * The query and space-id filter are both flows passed unchanged to the repository, so later
   * values can reach its search.
   */
  operator fun invoke(
    searchQuery: Flow<String>,
    filterSpaceIds: Flow<List<SpaceId>>
  ): Flow<PagingData<GlobalFoundItem<FoundMedia>>> =
    repository.searchMedia(searchQuery, filterSpaceIds)
}
