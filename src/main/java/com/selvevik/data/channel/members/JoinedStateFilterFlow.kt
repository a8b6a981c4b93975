/*
 * Wraps a ChatStateDto flow so that each collector receives only joined states, with filtering
 * done during collection.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JoinedStateFilterFlow(
    private val source: Flow<ChatStateDto>
) : Flow<ChatStateDto> {

    override suspend fun collect(collector: FlowCollector<ChatStateDto>) {
        source.collect(collector = JoinedStateFilterCollector(collector = collector))
    }
}
