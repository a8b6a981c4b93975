/*
 * Exposes the chats available to mention as paged UI items, filtered by a search query. search()
 * writes the query and a flag. chatMentions uses flatMapLatest to switch between the use case's
 * paged flow and an empty page. The use case's flow is fed by the query StateFlow, sends its
 * errors to the exception handler and maps each chat with toUI.
 */
package com.selvevik.ui.chat.mentions

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.map
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.usecase.GetAvailableToMentionChatsUseCase
import com.selvevik.ui.common.adapter.DisplayableItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class ChatMentionsViewModel(
    private val getAvailableToMentionChatsUseCase: GetAvailableToMentionChatsUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Stays false until the first non-null search, so collectors first receive an empty page.
     */
    private val hasQuery = MutableStateFlow(false)

    private val _searchQuery: MutableStateFlow<String> = MutableStateFlow("")
    private val searchQuery = _searchQuery.asStateFlow()

    /**
     * Built once, so later query changes reach the use case through the StateFlow without
     * rebuilding this flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val _chatMentions: Flow<PagingData<DisplayableItem>> =
        getAvailableToMentionChatsUseCase(searchQuery)
            .catchAll(exceptionHandler)
            .map { it.map { chat -> chat.toUI() } }

    // Without an active query the list is empty.
    @OptIn(ExperimentalCoroutinesApi::class)
    val chatMentions: Flow<PagingData<DisplayableItem>> = hasQuery.asStateFlow()
        .flatMapLatest {
            if (it) {
                _chatMentions
            } else {
                flowOf(PagingData.empty())
            }
        }

    /**
     * A null query hides results but keeps the last query text, while an empty string still counts
     * as active.
     */
    fun search(query: String?) {
        if (query == null) {
            hasQuery.value = false
        } else {
            _searchQuery.value = query
            // Setting true again emits nothing, because StateFlow ignores equal values, so the
            // paged flow is not restarted for a new query.
            hasQuery.value = true
        }
    }

}
