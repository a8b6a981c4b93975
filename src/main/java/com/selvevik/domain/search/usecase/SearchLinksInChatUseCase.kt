/*
 * Pages through links matching a query inside one chat, identified by a fixed ChatStateId while
 * the query arrives as a flow. Items are plain Link values without the GlobalFoundItem wrapper.
 */
package com.selvevik.domain.search.usecase

import androidx.paging.PagingData

import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.search.ChatSearchRepository

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class SearchLinksInChatUseCase(
    private val repository: ChatSearchRepository,
) {
    operator fun invoke(
        chatStateId: ChatStateId,
        searchQuery: Flow<String>,
    ): Flow<PagingData<Link>> =
        repository.searchLinks(chatStateId, searchQuery)
}
