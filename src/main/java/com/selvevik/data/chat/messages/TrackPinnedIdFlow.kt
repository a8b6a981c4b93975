/*
 * Adapts a flow of messages into a flow of their global ids. It collects the source through
 * TrackPinnedIdCollector, which does the per-item mapping.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackPinnedIdFlow(
    private val source: Flow<MessageWithAttachmentsDto>,
) : Flow<GlobalMessageIdDto?> {

    /**
     * Each collect call starts a new collection of the source, and downstream gets one id per
     * source item, in order.
     */
    override suspend fun collect(collector: FlowCollector<GlobalMessageIdDto?>) {
        source.collect(
            TrackPinnedIdCollector(
                downstream = collector,
            )
        )
    }

}
