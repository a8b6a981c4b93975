/*
 * Forwards, for each emitted chat-state list, only the entry whose internalId equals chatStateId.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

class ChatStateMappingCollector(
    private val collector: FlowCollector<ChatStateDto?>,
    private val chatStateId: Long
) : FlowCollector<List<ChatStateDto>> {
    override suspend fun emit(value: List<ChatStateDto>) {
        // An empty or unmatched list emits null; if several entries match, the first is used.
        collector.emit(value.firstOrNull { it.internalId == chatStateId })
    }
}
