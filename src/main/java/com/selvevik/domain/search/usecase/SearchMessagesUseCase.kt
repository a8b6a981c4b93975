/*
 * Wraps global message search, filtered by spaces, as a callable object that returns a paged flow
 * of found messages.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.GlobalSearchRepository
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.entity.GlobalFoundItem
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class SearchMessagesUseCase(private val repository: GlobalSearchRepository) {

  /**
   * The query and space-id filter are both flows passed unchanged to the repository, so later
   * values can reach its search.
   */
  operator fun invoke(
    searchQuery: Flow<String>,
    filterSpaceIds: Flow<List<SpaceId>>
  ): Flow<PagingData<GlobalFoundItem<FoundMessage>>> =
    repository.searchMessages(searchQuery, filterSpaceIds)
}
