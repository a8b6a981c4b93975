/*
 * A cold flow that applies the ID-and-joined filter to every list from an upstream chat-state
 * flow.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JoinedChatsFilterFlow(
    private val flow: Flow<List<ChatStateDto>>,
    private val unwrappedIds: List<Long>,
) : Flow<List<ChatStateDto>> {
    override suspend fun collect(collector: FlowCollector<List<ChatStateDto>>) {
        // The same `unwrappedIds` list is shared by every collection. Each `collect` call wraps
        // the caller in a new filtering collector and subscribes upstream again.
        flow.collect(JoinedChatsFilterCollector(collector, unwrappedIds))
    }
}
