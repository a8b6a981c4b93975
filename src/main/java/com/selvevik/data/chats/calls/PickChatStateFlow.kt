/*
 * Narrows a flow of chat-state lists to one chat state: each collect runs upstream through a
 * PickChatStateCollector, so every list becomes its matching entry or null.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PickChatStateFlow(
    private val upstream: Flow<List<ChatStateDto>>,
    private val chatStateId: ChatStateId
) : Flow<ChatStateDto?> {
    override suspend fun collect(collector: FlowCollector<ChatStateDto?>) {
        upstream.collect(PickChatStateCollector(collector, chatStateId))
    }
}
