/*
 * Wraps a ChatState flow so that collectors receive UsefulChatState values, with the given fetcher
 * choosing a fetch way for each.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.UsefulChatState
import com.selvevik.domain.chat.state.entity.ChatState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UsefulChatStateFlow(
    private val upstream: Flow<ChatState>,
    private val fetcher: ChatMessagesFetcher
) : Flow<UsefulChatState> {
    override suspend fun collect(collector: FlowCollector<UsefulChatState>) {
        // Each collection gets a new adapter, and all of them share the one fetcher.
        upstream.collect(UsefulChatStateCollector(collector, fetcher))
    }
}
