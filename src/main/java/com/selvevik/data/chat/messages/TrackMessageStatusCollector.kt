/*
 * Adapts a collector of message status records so it can receive full stored message rows. Each
 * row is reduced to its internal id, global id and status before being forwarded, one record per
 * row.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.dto.MessageStatusDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import kotlinx.coroutines.flow.FlowCollector

class TrackMessageStatusCollector(
    private val collector: FlowCollector<MessageStatusDto>,
) : FlowCollector<MessageWithAttachmentsDto> {
    override suspend fun emit(value: MessageWithAttachmentsDto) {
        collector.emit(
            MessageStatusDto(
                value.message.internalId,
                value.message.globalId,
                value.message.status
            )
        )
    }
}
