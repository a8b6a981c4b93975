package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow of opponentSeenId values; each collect starts a new collection of source.
 */
internal class TrackOpponentSeenIdFlow(
    private val source: Flow<ChatStateDto>,
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(
            TrackOpponentSeenIdCollector(
                downstream = collector,
            )
        )
    }

}
