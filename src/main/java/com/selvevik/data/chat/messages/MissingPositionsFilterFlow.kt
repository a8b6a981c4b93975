/*
 * Wraps an upstream of last messages so that each collection routes it through
 * MissingPositionsFilterCollector, which filters against the shared fetcher's state.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.chat.state.entity.LastMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MissingPositionsFilterFlow(
    private val upstream: Flow<LastMessage>,
    private val fetcher: ChatMessagesFetcher
) : Flow<LastMessage> {
    override suspend fun collect(collector: FlowCollector<LastMessage>) {
        upstream.collect(MissingPositionsFilterCollector(collector, fetcher))
    }
}
