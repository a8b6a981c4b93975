/*
 * Maps each incoming ChatState to a UsefulChatState that keeps the last message, the last seen
 * message and the message before history was cleared.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.UsefulChatState
import com.selvevik.domain.chat.state.entity.ChatState
import kotlinx.coroutines.flow.FlowCollector

internal class UsefulChatStateCollector(
    private val collector: FlowCollector<UsefulChatState>,
    private val fetcher: ChatMessagesFetcher
) : FlowCollector<ChatState> {
    override suspend fun emit(value: ChatState) {
        // The fetcher works out the fetch way again for every state, so each emission carries a
        // decision made for that state.
        val state =
            UsefulChatState(value.lastMessage, value.lastSeenMessage, value.lastMessageBeforeClearHistory, fetcher.determineFetchWay(value))
        collector.emit(state)
    }
}
