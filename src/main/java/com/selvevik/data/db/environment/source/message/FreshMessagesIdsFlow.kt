/*
 * Wraps a Unit trigger flow so that collecting it subscribes a new FreshMessagesIdsCollector to
 * the upstream, turning each upstream emission into one MessageIdsRangeDto for the fixed chat
 * state and positions; nothing runs until collect is called.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessageIdsRangeDto
import kotlin.ranges.LongRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FreshMessagesIdsFlow(
        private val upstream: Flow<Unit>,
        private val messagesCache: MessagesCacheImpl,
        private val chatStateId: Long,
        private val positions: LongRange
) : Flow<MessageIdsRangeDto> {

    override suspend fun collect(collector: FlowCollector<MessageIdsRangeDto>) {
        upstream.collect(
                FreshMessagesIdsCollector(
                        collector, messagesCache, chatStateId, positions
                )
        )
    }
}
