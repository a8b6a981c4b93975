/*
 * Re-reads a fixed list of messages by internal id on every upstream Unit emission, handing each
 * resulting list to the collector through a MessagesOnceCollector created for each collect call.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessagesFlow(
        private val upstream: Flow<Unit>,
        private val messagesCache: MessagesCacheImpl,
        private val internalIds: List<Long>
) : Flow<List<MessageWithAttachmentsDto>> {

    override suspend fun collect(collector: FlowCollector<List<MessageWithAttachmentsDto>>) {
        upstream.collect(
                MessagesOnceCollector(collector, messagesCache, internalIds)
        )
    }
}
