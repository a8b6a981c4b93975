/*
 * Converts each message-with-attachments value into a message lifetime with toMessageLifetime and
 * forwards it, one output per input, suspending until the downstream collector has handled it.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.messages.mapper.toMessageLifetime
import com.selvevik.domain.chat.messages.entity.MessageLifetime

import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessagesRepositoryImplGetMessageLifetimeCollector(
    private val downstream: FlowCollector<MessageLifetime>,
) : FlowCollector<MessageWithAttachmentsDto> {

    override suspend fun emit(value: MessageWithAttachmentsDto) {
        val messageLifetime = value.toMessageLifetime()
        downstream.emit(messageLifetime)
    }
}
