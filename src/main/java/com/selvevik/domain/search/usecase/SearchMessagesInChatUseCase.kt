/*
 * Wraps message search inside one chat as a callable object that returns a paged flow of found
 * messages.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.search.ChatSearchRepository
import com.selvevik.domain.search.entity.FoundMessage
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class SearchMessagesInChatUseCase(private val repository: ChatSearchRepository) {

  /**
   * The chat id is fixed per call, and only the query arrives as a flow.
   */
  operator fun invoke(chatStateId: ChatStateId, searchQuery: Flow<String>): Flow<PagingData<FoundMessage>> =
    repository.searchMessages(chatStateId, searchQuery)
}
