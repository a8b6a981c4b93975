/*
 * Forwards one cache lookup per Unit signal: each emit asks the cache for the message with the
 * fixed internal id and passes the result straight downstream.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import kotlinx.coroutines.flow.FlowCollector

class MessageOnceCollector(
        private val downstream: FlowCollector<MessageWithAttachmentsDto>,
        private val messagesCache: MessagesCacheImpl,
        private val internalId: Long
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        downstream.emit(
                messagesCache.getMessageOnce(internalId)
        )
    }
}
