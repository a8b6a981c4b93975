/*
 * Pages through files matching a query inside one chat, fixed by its ChatStateId while only the
 * query arrives as a flow. Results are bare FoundFile values, without the GlobalFoundItem wrapper
 * of the global file search.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.search.ChatSearchRepository
import com.selvevik.domain.search.entity.FoundFile

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class SearchFilesInChatUseCase(
    private val repository: ChatSearchRepository,
) {
    operator fun invoke(
        chatStateId: ChatStateId,
        searchQuery: Flow<String>,
    ): Flow<PagingData<FoundFile>> =
        repository.searchFiles(chatStateId, searchQuery)
}
