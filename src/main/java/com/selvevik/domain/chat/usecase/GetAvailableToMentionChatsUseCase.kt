/*
 * Passes a flow of search queries to ChatRepository and returns its paged stream of mentionable
 * chats unchanged. This class adds no filtering or paging of its own.
 */
package com.selvevik.domain.chat.usecase

import androidx.paging.PagingData
import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.AvailableToMentionChat
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetAvailableToMentionChatsUseCase(
    private val repository: ChatRepository,
) {
    /**
     * The queries arrive as a flow rather than a single string, so one call covers every later
     * query.
     */
    operator fun invoke(searchQuery: Flow<String>): Flow<PagingData<AvailableToMentionChat>> {
        return repository.getAvailableToMentionChats(searchQuery)
    }
}
