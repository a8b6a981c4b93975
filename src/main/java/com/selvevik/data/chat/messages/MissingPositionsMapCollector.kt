package com.selvevik.data.chat.messages

import com.selvevik.domain.chat.state.entity.LastMessage

import kotlinx.coroutines.flow.FlowCollector

internal class MissingPositionsMapCollector(
    private val collector: FlowCollector<LastMessage>
) : FlowCollector<ChatMessagesFetcher.UsefulChatState> {
    override suspend fun emit(value: ChatMessagesFetcher.UsefulChatState) {
        // Only the last message is forwarded; the rest of the chat state, and a missing last
        // message, are discarded.
        value.lastMessage?.let { collector.emit(it) }
    }
}
