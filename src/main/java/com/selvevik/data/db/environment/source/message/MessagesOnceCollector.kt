/*
 * Answers every Unit signal with one batch cache lookup for the fixed internal ids and emits the
 * returned list downstream, staying in the caller's coroutine context throughout.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import kotlinx.coroutines.flow.FlowCollector

class MessagesOnceCollector(
        private val downstream: FlowCollector<List<MessageWithAttachmentsDto>>,
        private val messagesCache: MessagesCacheImpl,
        private val internalIds: List<Long>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        downstream.emit(
                messagesCache.getMessagesOnce(internalIds)
        )
    }
}
