/*
 * Wraps a Message with metadata: a snapshot time and a set of labels drawn from the sealed Label
 * cases below.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.message.entity.Message

data class ChatMessage(
    val original: Message,
    val metadata: Metadata,
) {

    data class Metadata(
        val snapshotTime: Long,
        val labels: Set<Label>,
    ) {

        /**
         * Sealed, so an exhaustive when over labels needs no else branch.
         */
        sealed interface Label

        object FirstUnreadMessageLabel : Label

        object FixedFirstUnreadMessageLabel : Label

        data class GoToMessageLabel(val request: GoToMessageRequest) : Label

        data class RefreshOnMessageLabel(val request: RefreshOnMessageRequest) : Label

        data class LastMessageLabel(val isMyNew: Boolean) : Label
    }
}
