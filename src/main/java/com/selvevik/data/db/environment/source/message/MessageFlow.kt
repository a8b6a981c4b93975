/*
 * Re-reads one message by internal id from the cache each time the upstream Unit flow emits, so
 * the collector gets a new MessageWithAttachmentsDto per signal; nothing runs until collect is
 * called.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageFlow(
        private val upstream: Flow<Unit>,
        private val messagesCache: MessagesCacheImpl,
        private val internalId: Long
) : Flow<MessageWithAttachmentsDto> {

    override suspend fun collect(collector: FlowCollector<MessageWithAttachmentsDto>) {
        upstream.collect(
                MessageOnceCollector(collector, messagesCache, internalId)
        )
    }
}
