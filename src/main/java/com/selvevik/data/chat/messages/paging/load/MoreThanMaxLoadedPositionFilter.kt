/*
 * Collector wrapper that forwards only LoadedRange.Data values and drops Empty and every other
 * value.
 */
package com.selvevik.data.chat.messages.paging.load

import kotlinx.coroutines.flow.FlowCollector

internal class MoreThanMaxLoadedPositionFilter<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is LoadedRange.Data) collector.emit(value)
    }
}
