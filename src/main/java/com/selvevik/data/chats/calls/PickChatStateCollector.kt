/*
 * For each emitted list of chat states, forwards the first entry whose internalId equals the
 * chatStateId value, or null when none matches, including for an empty list.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.FlowCollector

internal class PickChatStateCollector(
    private val collector: FlowCollector<ChatStateDto?>,
    private val chatStateId: ChatStateId
) : FlowCollector<List<ChatStateDto>> {
    override suspend fun emit(value: List<ChatStateDto>) {
        collector.emit(
            value.find { it.internalId == chatStateId.value }
        )
    }
}
