/*
 * Turns a flow of message lists into a flow of single messages by collecting the upstream through
 * the first-element collector each time this flow is collected.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.message.entity.Message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChatMessagesRepositoryImplGetMessageFlow(
    private val upstream: Flow<List<Message>>,
) : Flow<Message> {

    override suspend fun collect(collector: FlowCollector<Message>) = upstream.collect(
        ChatMessagesRepositoryImplGetMessageCollector(
            downstream = collector,
        ),
    )
}
