/*
 * Lets a collector of NewUnloadedMessage receive raw triples by converting each triple before
 * forwarding it downstream.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.NewUnloadedMessage
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.FlowCollector

internal class NewUnloadedMessageCollector(
    private val collector: FlowCollector<NewUnloadedMessage>
) : FlowCollector<Triple<Long, Long, GlobalMessageIdDto?>> {
    override suspend fun emit(value: Triple<Long, Long, GlobalMessageIdDto?>) {
        // The triple is read by position. The first value is wrapped as an InternalMessageId, and
        // the second and third pass through unchanged, so the order must match the triple that
        // UnloadedMessageTripleCollector builds.
        val message = NewUnloadedMessage(InternalMessageId(value.first), value.second, value.third)
        collector.emit(message)
    }
}
