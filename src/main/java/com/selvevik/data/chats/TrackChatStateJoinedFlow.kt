/*
 * Routes a nullable ChatStateDto flow through TrackChatStateJoinedCollector. A null upstream value
 * throws, and chats not joined lose their draft.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackChatStateJoinedFlow(
    val upstream: Flow<ChatStateDto?>
) : Flow<ChatStateDto> {
    override suspend fun collect(collector: FlowCollector<ChatStateDto>) {
        upstream.collect(TrackChatStateJoinedCollector(collector = collector))
    }
}
