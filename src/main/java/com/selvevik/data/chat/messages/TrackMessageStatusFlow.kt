/*
 * Presents a flow of stored message rows as a flow of status records. Each collection collects the
 * source once through TrackMessageStatusCollector, which does the conversion.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.dto.MessageStatusDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackMessageStatusFlow(
    private val source: Flow<MessageWithAttachmentsDto>,
) : Flow<MessageStatusDto> {
    override suspend fun collect(collector: FlowCollector<MessageStatusDto>) {
        source.collect(TrackMessageStatusCollector(collector))
    }
}
