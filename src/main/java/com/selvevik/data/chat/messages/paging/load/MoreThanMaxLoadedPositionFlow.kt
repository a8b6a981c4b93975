/*
 * Flow wrapper that collects upstream through MoreThanMaxLoadedPositionFilter, so its collectors
 * receive only LoadedRange.Data values.
 */
package com.selvevik.data.chat.messages.paging.load

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoreThanMaxLoadedPositionFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(MoreThanMaxLoadedPositionFilter(collector))
    }
}
