/*
 * Gives a Boolean flow that tells, for each list the source emits, whether it holds any message.
 * The check itself is done in TrackPinnedNonEmptyCollector.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackPinnedNonEmptyFlow(
    private val source: Flow<List<MessageWithAttachmentsDto>>,
) : Flow<Boolean> {

    /**
     * Every collection re-collects the source from the start.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            TrackPinnedNonEmptyCollector(
                downstream = collector,
            )
        )
    }

}
