/*
 * Keeps the DTOs whose internalId is in chatStatesIds, in upstream order, and clears draft on
 * those not joined. Unlike the filter collector, it emits for every list, even when the result is
 * empty.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

class TrackChatStatesMapCollector(
    val collector: FlowCollector<List<ChatStateDto>>,
    val chatStatesIds: List<Long>
) : FlowCollector<List<ChatStateDto>> {
    override suspend fun emit(value: List<ChatStateDto>) {
        collector.emit(value = value.filter { (it.internalId) in chatStatesIds }
            .map(transform = {
                val  it_: ChatStateDto = it
                if (!it_.isJoined) it_.copy(draft = null) else it_
            }))
    }
}
