/*
 * Derives a flow of reaction lists from a flow of messages, and TrackReactionsCollector does the
 * extraction.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.dto.reactions.ReactionDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackReactionsFlow(
    private val source: Flow<MessageWithAttachmentsDto>,
) : Flow<List<ReactionDto>> {

    /**
     * Nothing is buffered or deduplicated: each source message yields one list, even if it is
     * unchanged.
     */
    override suspend fun collect(collector: FlowCollector<List<ReactionDto>>) {
        source.collect(
            TrackReactionsCollector(
                downstream = collector,
            )
        )
    }

}
