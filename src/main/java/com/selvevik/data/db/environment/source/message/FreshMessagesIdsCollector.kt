/*
 * Answers every Unit signal by reading one chat state's cached messages within a position range,
 * then emits only their internal ids and positions, together with the skipped positions, to the
 * downstream collector.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.InternalMessageIdWithPositionDto
import com.selvevik.data.db.environment.dto.message.MessageIdsRangeDto
import kotlin.ranges.LongRange
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class FreshMessagesIdsCollector(
        private val downstream: FlowCollector<MessageIdsRangeDto>,
        private val messagesCache: MessagesCacheImpl,
        private val chatStateId: Long,
        private val positions: LongRange
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // The cache read runs in the cache's own coroutine context; only the finished range leaves
        // it, and the downstream emit then runs back in the collector's original context.
        val range = withContext(messagesCache.threadContext) {
            messagesCache.loadFreshMessagesRange(chatStateId, positions)
        }
        downstream.emit(
                MessageIdsRangeDto(
                        range.messages
                                .map { InternalMessageIdWithPositionDto(it.message.internalId, it.message.position) },
                        range.skippedPositions
                )
        )
    }
}
