/*
 * Bundles a list of messages with a set of skipped positions and an optional message id with its
 * position.
 */
package com.selvevik.data.chat.messages.dto

import com.selvevik.domain.common.entity.MessageIdWithPosition
import com.selvevik.domain.message.entity.Message

data class LastMessagesDto(
        val messages: List<Message>,
        val skippedPositions: Set<Long>,
        val lastMessageBeforeClearHistory: MessageIdWithPosition?
)
