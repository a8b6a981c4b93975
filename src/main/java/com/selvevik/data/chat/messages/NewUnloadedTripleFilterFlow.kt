/*
 * Collects the upstream triples through NewUnloadedTripleFilterCollector, so a triple with no
 * global id always passes and any other waits for the first non-null paging source to decide.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NewUnloadedTripleFilterFlow(
    private val upstream: Flow<Triple<Long, Long, GlobalMessageIdDto?>>,
    private val fetcher: ChatMessagesFetcher,
) : Flow<Triple<Long, Long, GlobalMessageIdDto?>> {
    override suspend fun collect(collector: FlowCollector<Triple<Long, Long, GlobalMessageIdDto?>>) {
        upstream.collect(NewUnloadedTripleFilterCollector(collector, fetcher))
    }
}
