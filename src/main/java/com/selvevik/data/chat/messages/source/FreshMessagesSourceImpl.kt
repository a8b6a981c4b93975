/*
 * Keeps fresh-message marks in memory as (chat state, raw id) pairs in one set. Adding a mark
 * twice has no effect, and removal clears every mark of one chat state.
 */
package com.selvevik.data.chat.messages.source

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.InjectConstructor

@InjectConstructor
class FreshMessagesSourceImpl : FreshMessagesSource {

    private val freshMessages = LinkedHashSet<Pair<ChatStateId, Long>>()

    override fun isFreshMessage(chatStateId: ChatStateId, internalMessageId: Long): Boolean {
        // addFreshMessage stores the unwrapped Long, so this lookup matches on the same raw value.
        return freshMessages.contains(chatStateId to internalMessageId)
    }

    override fun addFreshMessage(chatStateId: ChatStateId, messageId: InternalMessageId) {
        freshMessages.add(chatStateId to messageId.value)
    }

    override fun removeFreshMessages(chatStateId: ChatStateId) {
        // Scans every stored pair, so the cost grows with the marks of all chat states together.
        freshMessages.removeAll { it.first == chatStateId }
    }
}
