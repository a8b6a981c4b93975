/*
 * Passes to the wrapped collector only the values that are ChannelId instances, dropping every
 * other value and null, so an untyped stream becomes a stream of channel ids.
 */
package com.selvevik.data.channel.members

import com.selvevik.domain.common.entity.ChannelId

import kotlinx.coroutines.flow.FlowCollector

internal class ChannelIdFilterCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ChannelId) {
            collector.emit(value = value)
        }
    }
}
