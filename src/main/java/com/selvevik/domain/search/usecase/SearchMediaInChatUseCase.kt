/*
 * Pages through media matching a query inside one chat, fixed by its ChatStateId while the query
 * arrives as a flow. Results are FoundMedia values from the chat search repository, not
 * GlobalFoundItem wrappers.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.search.ChatSearchRepository
import com.selvevik.domain.search.entity.FoundMedia

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class SearchMediaInChatUseCase(
    private val repository: ChatSearchRepository,
) {
    operator fun invoke(
        chatStateId: ChatStateId,
        searchQuery: Flow<String>,
    ): Flow<PagingData<FoundMedia>> =
        repository.searchMedia(chatStateId, searchQuery)
}
