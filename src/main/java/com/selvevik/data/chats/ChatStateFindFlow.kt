/*
 * Exposes the lookup as a cold flow operator: each collection subscribes upstream once, wrapping
 * the downstream collector in ChatStateFindCollector.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<List<ChatStateDto>>.chatStateFindFlow(
    chatStateId: Long
): Flow<ChatStateDto?> =
    ChatStateFindFlow(this, chatStateId)

private class ChatStateFindFlow(
    private val upstream: Flow<List<ChatStateDto>>,
    private val chatStateId: Long
) : Flow<ChatStateDto?> {

    override suspend fun collect(collector: FlowCollector<ChatStateDto?>) {
        // Every upstream list yields exactly one emission, possibly null.
        upstream.collect(ChatStateFindCollector(collector, chatStateId))
    }
}
