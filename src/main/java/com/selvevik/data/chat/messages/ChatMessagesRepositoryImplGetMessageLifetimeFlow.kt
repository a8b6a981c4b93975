/*
 * Maps a flow of messages with attachments to a flow of message lifetimes; each collect collects
 * the upstream anew and routes every value through the lifetime collector.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.domain.chat.messages.entity.MessageLifetime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChatMessagesRepositoryImplGetMessageLifetimeFlow(
    private val upstream: Flow<MessageWithAttachmentsDto>,
) : Flow<MessageLifetime> {

    override suspend fun collect(collector: FlowCollector<MessageLifetime>) = upstream.collect(
        ChatMessagesRepositoryImplGetMessageLifetimeCollector(
            downstream = collector,
        ),
    )
}
