/*
 * Projects a flow of MessageDto into internal id, position and global id triples, the input that
 * NewUnloadedMessageFlow takes.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewUnloadedMessageTripleFlow(
    private val upstream: Flow<MessageDto>
) : Flow<Triple<Long, Long, GlobalMessageIdDto?>> {
    override suspend fun collect(collector: FlowCollector<Triple<Long, Long, GlobalMessageIdDto?>>) {
        // Upstream is read only once this flow is collected, and each new collection runs the
        // upstream again.
        upstream.collect(UnloadedMessageTripleCollector(collector))
    }
}
