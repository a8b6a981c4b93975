package com.selvevik.data.chat.messages.source

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId

/**
 * Records which internal message ids count as fresh for each chat state. The check takes a raw
 * Long id, while adding takes an InternalMessageId.
 */
interface FreshMessagesSource {
    fun isFreshMessage(chatStateId: ChatStateId, internalMessageId: Long): Boolean
    fun addFreshMessage(chatStateId: ChatStateId, messageId: InternalMessageId)
    fun removeFreshMessages(chatStateId: ChatStateId)
}
