/*
 * One loaded page: its messages, the positions skipped in it, and labels paired with internal
 * message ids.
 */
package com.selvevik.data.chat.messages.paging

import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.Message

data class MessagesPage(
    val messages: List<Message>,
    val skippedPositions: Set<Long>,
    val labels: Set<Pair<InternalMessageId, ChatMessage.Metadata.Label>>
) {

    companion object {
        /**
         * Shared page with no messages, skipped positions or labels.
         */
        val Empty = MessagesPage(emptyList(), emptySet(), emptySet())
    }
}
