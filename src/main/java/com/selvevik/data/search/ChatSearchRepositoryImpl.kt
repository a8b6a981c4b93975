/*
 * Serves in-chat full-text search results for files, media, links and messages as paged streams.
 * Each search method debounces the query text and pairs it with the chat's numeric id. For every
 * resulting pair it builds a fresh Pager whose paging source queries the search API with that id
 * and query. A newer pager replaces the older one, so results for an outdated query stop being
 * collected. All four searches share the same debounce window and page sizes.
 */
package com.selvevik.data.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.search.picker.FoundFilePicker
import com.selvevik.data.search.picker.FoundMediaPicker
import com.selvevik.data.search.picker.FoundMessageInChatPicker
import com.selvevik.data.search.sources.SearchFilesInChatPagingSource
import com.selvevik.data.search.sources.SearchLinksInChatPagingSource
import com.selvevik.data.search.sources.SearchMediaInChatPagingSource
import com.selvevik.data.search.sources.SearchMessagesInChatPagingSource
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.search.ChatSearchRepository
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

import toothpick.InjectConstructor

/**
 * The API client and exception handler are handed to every paging source, while each picker goes
 * only to its matching search type.
 */
@InjectConstructor
class ChatSearchRepositoryImpl(
    private val chatsPicker: ChatsPicker,
    private val apiController: FullTextSearchSpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundFilePicker: FoundFilePicker,
    private val foundMediaPicker: FoundMediaPicker,
    private val foundMessagePicker: FoundMessageInChatPicker,
) : ChatSearchRepository {

    /**
     * Typing "a", "ab", "abc" less than 400 ms apart yields only "abc". Nothing is emitted until
     * the chat id has also resolved. Each time a new pager arrives, transformLatest cancels
     * collection of the previous pager's flow.
     */
    override fun searchFiles(chatStateId: ChatStateId, searchQuery: Flow<String>): Flow<PagingData<FoundFile>> =
        combine(searchQuery.debounce(400L), getChatId(chatStateId)) { query, chatId -> Pager(PagingConfig(pageSize = DEFAULT_PAGE_SIZE, initialLoadSize = INITIAL_PAGE_SIZE)) { SearchFilesInChatPagingSource(chatId, query, apiController, exceptionHandler, foundFilePicker) } }.transformLatest { emitAll(it.flow) }

    /**
     * Same pipeline as file search, with media results built through the media picker.
     */
    override fun searchMedia(chatStateId: ChatStateId, searchQuery: Flow<String>): Flow<PagingData<FoundMedia>> =
        combine(searchQuery.debounce(400L), getChatId(chatStateId)) { query, chatId -> Pager(PagingConfig(pageSize = DEFAULT_PAGE_SIZE, initialLoadSize = INITIAL_PAGE_SIZE)) { SearchMediaInChatPagingSource(chatId, query, apiController, exceptionHandler, foundMediaPicker) } }.transformLatest { emitAll(it.flow) }

    /**
     * Link search passes no picker, so the paging source alone produces the Link items.
     */
    override fun searchLinks(chatStateId: ChatStateId, searchQuery: Flow<String>): Flow<PagingData<Link>> =
        combine(searchQuery.debounce(400L), getChatId(chatStateId)) { query, chatId -> Pager(PagingConfig(pageSize = DEFAULT_PAGE_SIZE, initialLoadSize = INITIAL_PAGE_SIZE)) { SearchLinksInChatPagingSource(chatId, query, apiController, exceptionHandler) } }.transformLatest { emitAll(it.flow) }

    /**
     * Message search builds each FoundMessage through the in-chat message picker.
     */
    override fun searchMessages(chatStateId: ChatStateId, searchQuery: Flow<String>): Flow<PagingData<FoundMessage>> =
        combine(searchQuery.debounce(400L), getChatId(chatStateId)) { query, chatId -> Pager(PagingConfig(pageSize = DEFAULT_PAGE_SIZE, initialLoadSize = INITIAL_PAGE_SIZE)) { SearchMessagesInChatPagingSource(chatId, query, apiController, exceptionHandler, foundMessagePicker) } }.transformLatest { emitAll(it.flow) }

    // Resolves the chat id once and exposes its raw value as a single-element flow
    private fun getChatId(chatStateId: ChatStateId): Flow<Long> = suspend { chatsPicker.pickChatId(chatStateId) }.asFlow().map { it.value }

    /**
     * With these values the first load for each new query requests 100 items and every further
     * page requests 10.
     */
    private companion object {
        const val DEFAULT_PAGE_SIZE = 10
        const val INITIAL_PAGE_SIZE = 100
    }
}
