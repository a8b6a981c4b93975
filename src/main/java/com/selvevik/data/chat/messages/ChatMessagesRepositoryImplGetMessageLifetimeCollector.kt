package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.domain.chat.messages.entity.MessageLifetime

import kotlinx.coroutines.flow.FlowCollector

private class ChatMessagesRepositoryImplGetMessageLifetimeCollector(
    private val downstream: FlowCollector<MessageLifetime>,
) : FlowCollector<MessageWithAttachmentsDto> {

    override suspend fun emit(value: MessageWithAttachmentsDto) {
        val messageLifetime = run {
            val lifeTimeInMillis = value.message.lifetime
            val autoDeleteInitTimeInMillis = value.message.autoDeleteInitTimeInMillis

            // The order matters: a null lifetime gives Unlimited even when an init time is
            // present.
            when {
                lifeTimeInMillis == null -> MessageLifetime.Unlimited
                // AutoDelete needs both values; a lifetime without an init time falls to the else
                // branch.
                autoDeleteInitTimeInMillis != null -> MessageLifetime.AutoDelete(
                    autoDeleteInitTimeInMillis,
                    lifeTimeInMillis,
                )

                else -> MessageLifetime.AutoDeleteAfterReadAtUnknownTime
            }
        }
        downstream.emit(messageLifetime)
    }
}
