package com.selvevik.data.chats

import com.selvevik.domain.chat.entity.AvailableChat
import com.selvevik.domain.chat.state.entity.ChatState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps each emitted list of chat states to the list of available chats
 */
internal class GetAvailableChatsFlow(private val source: Flow<List<ChatState>>) : Flow<List<AvailableChat>> {
    /**
     * Each collect starts a fresh collection of source, and the mapping runs in the collector's
     * coroutine.
     */
    override suspend fun collect(collector: FlowCollector<List<AvailableChat>>) {
        source
            .collect(GetAvailableChatsCollector(collector))
    }
}
