/*
 * A cold flow that maps each upstream CombinedData to a FetchSpec. Each collect starts a fresh
 * upstream collection with its own FetchSpecCollector, so separate collectors share no state.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.CombinedData
import com.selvevik.data.chat.messages.paging.FetchSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FetchSpecFlow(
    private val upstream: Flow<CombinedData>,
    private val generator: ChatMessagesFetcher
) : Flow<FetchSpec> {
    override suspend fun collect(collector: FlowCollector<FetchSpec>) {
        val fetchSpecCollector = FetchSpecCollector(collector, generator)
        upstream.collect(fetchSpecCollector)
    }

}
