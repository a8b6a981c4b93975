/*
 * A collector that reduces each MessageDto to its internal id, position and nullable global id,
 * then forwards that triple.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import kotlinx.coroutines.flow.FlowCollector

class UnloadedMessageTripleCollector(private val collector: FlowCollector<Triple<Long, Long, GlobalMessageIdDto?>>) : FlowCollector<MessageDto> {
    override suspend fun emit(value: MessageDto) {
        // This triple order is the layout that NewUnloadedMessageCollector reads by position.
        val triple = Triple(value.internalId, value.position, value.globalId)
        collector.emit(triple)
    }
}
