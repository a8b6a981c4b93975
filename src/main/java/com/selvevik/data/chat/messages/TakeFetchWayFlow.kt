/*
 * A cold flow of fetch ways: each collect wraps the given collector in a fresh
 * TakeFetchWayCollector and collects the upstream ChatState flow through it, so collectors share
 * nothing.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.FetchWay
import com.selvevik.domain.chat.state.entity.ChatState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TakeFetchWayFlow(
    private val upstream: Flow<ChatState>,
    private val generator: ChatMessagesFetcher
) : Flow<FetchWay> {

    override suspend fun collect(collector: FlowCollector<FetchWay>) {
        val fetchWayCollector = TakeFetchWayCollector(collector, generator)
        upstream.collect(fetchWayCollector)
    }
}
