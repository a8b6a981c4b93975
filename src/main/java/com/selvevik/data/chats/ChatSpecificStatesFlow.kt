/*
 * Wraps a flow of ChatStateDto lists as a cold flow of ChatSpecificState lists. Every collect
 * starts its own upstream collection through a new ChatSpecificStatesCollector, so nothing is
 * buffered or shared between collectors.
 */
package com.selvevik.data.chats

import com.selvevik.data.chats.ChatsPickerImpl.ChatSpecificState
import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] holding [ChatSpecificState]
 * */
internal class ChatSpecificStatesFlow(private val upstream: Flow<List<ChatStateDto>>) : Flow<List<ChatSpecificState>> {

    /**
     * Each upstream list is mapped one-to-one into ChatSpecificState, keeping its order and size,
     * in the collecting coroutine.
     */
    override suspend fun collect(collector: FlowCollector<List<ChatSpecificState>>) {
        upstream.collect(ChatSpecificStatesCollector(collector))
    }
}
