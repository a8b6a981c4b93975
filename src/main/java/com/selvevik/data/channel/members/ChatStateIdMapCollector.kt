package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.FlowCollector

// Emits the state with the given internal id, or null when the list has none.
class ChatStateIdMapCollector(
    private val collector: FlowCollector<ChatStateDto?>,
    private val chatStateId: ChatStateId
) : FlowCollector<List<ChatStateDto>> {

    override suspend fun emit(value: List<ChatStateDto>) {
        // Compares internalId, not chatId; when duplicates exist, the first match in list order is
        // emitted.
        collector.emit(value.find { it.internalId == chatStateId.value })
    }
}
