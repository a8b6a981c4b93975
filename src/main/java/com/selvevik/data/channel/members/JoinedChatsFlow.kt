/*
 * Wraps a chat-state list flow so that its collectors see only joined chats.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JoinedChatsFlow(
    private val flow: Flow<List<ChatStateDto>>,
) : Flow<List<ChatStateDto>> {
    override suspend fun collect(collector: FlowCollector<List<ChatStateDto>>) {
        // Each `collect` call subscribes upstream again through a new `JoinedChatsCollector`, so
        // filtering happens separately for every collector.
        flow.collect(JoinedChatsCollector(collector))
    }
}
