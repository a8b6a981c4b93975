package com.selvevik.data.channel.members

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Фильтр потока ChannelId.
 */
internal class ChannelIdFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any> {

    /**
     * Filtering happens only while collecting: each collect call wraps the downstream collector in
     * a new ChannelIdFilterCollector, so every collector sees the source filtered from its start.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(
            collector = ChannelIdFilterCollector(
                collector = collector,
            )
        )
    }
}
