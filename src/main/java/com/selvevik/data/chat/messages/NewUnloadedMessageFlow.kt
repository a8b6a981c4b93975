/*
 * Turns a flow of id, position and global-id triples into a flow of NewUnloadedMessage values.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.NewUnloadedMessage
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NewUnloadedMessageFlow(
    private val upstream: Flow<Triple<Long, Long, GlobalMessageIdDto?>>
) : Flow<NewUnloadedMessage> {
    override suspend fun collect(collector: FlowCollector<NewUnloadedMessage>) {
        // Each collect starts a fresh upstream collection, and each triple is converted in the
        // collecting coroutine, one message per triple, so their order is kept.
        upstream.collect(NewUnloadedMessageCollector(collector))
    }
}
