/*
 * Wraps a chat message's metadata together with flags for whether it is the first or last visible
 * item.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.chat.messages.entity.ChatMessage

internal data class ChatMessageMetadataUIModel(
    val original: ChatMessage.Metadata,
    val isFirstVisible: Boolean,
    val isLastVisible: Boolean,
) : MessageUIModel.Metadata {

    /**
     * Returns true for any argument, null included, so this metadata never makes two message
     * models unequal. hashCode returns 0 to match.
     */
    override fun equals(other: Any?): Boolean {
        return true
    }

    override fun hashCode(): Int {
        return 0 // all instances compare equal
    }
}
