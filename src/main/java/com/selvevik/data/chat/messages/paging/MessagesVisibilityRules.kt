/*
 * Decides message display: every SkippedMessage is hidden, any other Message is visible, and
 * isNotVisible is its negation.
 */
package com.selvevik.data.chat.messages.paging

import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.SkippedMessage

class MessagesVisibilityRules {

    fun isVisible(message: Message): Boolean {
        return when (message) {
            is SkippedMessage -> false
            else -> true
        }
    }

    fun isNotVisible(message: Message): Boolean {
        return !isVisible(message)
    }
}
