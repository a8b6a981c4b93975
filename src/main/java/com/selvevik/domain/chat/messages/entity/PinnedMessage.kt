/*
 * Pairs a user message with a pinned state that can only be the Pinned variant.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.message.entity.UserMessage

data class PinnedMessage(
    val userMessage: UserMessage,
    val state: MessagePinnedState.Pinned
)
