/*
 * Collects the upstream list flow through TrackChatStatesMapCollector. Each upstream list yields
 * one output list, narrowed to chatStatesIds and with drafts cleared for chats not joined.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackChatStatesMapFlow(
    private val upstream: Flow<List<ChatStateDto>>,
    val chatStatesIds: List<Long>
) : Flow<List<ChatStateDto>> {
    override suspend fun collect(collector: FlowCollector<List<ChatStateDto>>) {
        upstream.collect(
            TrackChatStatesMapCollector(
                collector = collector,
                chatStatesIds = chatStatesIds
            )
        )
    }
}
