/*
 * Turns a flow of chat-state lists into a flow of the single chat state matching chatStateId.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatStateMappedFlow(
    private val upstream: Flow<List<ChatStateDto>>,
    private val chatStateId: Long
) : Flow<ChatStateDto?> {
    override suspend fun collect(collector: FlowCollector<ChatStateDto?>) {
        // Each collection subscribes upstream anew and hands every list to the mapping collector.
        upstream.collect(ChatStateMappingCollector(collector, chatStateId))
    }
}
