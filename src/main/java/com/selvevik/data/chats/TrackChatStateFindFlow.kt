/*
 * Turns a flow of ChatStateDto lists into one nullable ChatStateDto per list by collecting through
 * TrackChatStateFindCollector. Each collect call starts a fresh upstream collection.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackChatStateFindFlow(
    val upstream: Flow<List<ChatStateDto>>,
    private val chatStateId: Long
) : Flow<ChatStateDto?> {
    override suspend fun collect(collector: FlowCollector<ChatStateDto?>) {
        upstream.collect(
            TrackChatStateFindCollector(
                collector = collector,
                chatStateId = chatStateId
            )
        )
    }
}
