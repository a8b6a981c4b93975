/*
 * Presents an untyped list flow as a flow of user messages, taking the first element of each list
 * through the user message collector on each collection.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChatMessagesRepositoryImplGetUserMessageFlow(
    private val upstream: Flow<List<*>>,
) : Flow<UserMessage> {

    override suspend fun collect(collector: FlowCollector<UserMessage>) = upstream.collect(
        ChatMessagesRepositoryImplGetUserMessageCollector(
            downstream = collector,
        ),
    )
}
