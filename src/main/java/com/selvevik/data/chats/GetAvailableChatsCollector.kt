package com.selvevik.data.chats

import com.selvevik.data.chats.mapper.toAvailableChatFromChatState
import com.selvevik.domain.chat.entity.AvailableChat
import com.selvevik.domain.chat.state.entity.ChatState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps a list of ChatState to a list of AvailableChat and emits the result
 * through the original FlowCollector.
 */
internal class GetAvailableChatsCollector(
    private val collector: FlowCollector<List<AvailableChat>>
) : FlowCollector<List<ChatState>> {
    /**
     * One list goes out for each incoming list; states that map to null are dropped, and empty
     * input emits an empty list.
     */
    override suspend fun emit(value: List<ChatState>) {
        collector.emit(value.mapNotNull { it.toAvailableChatFromChatState() })
    }
}
