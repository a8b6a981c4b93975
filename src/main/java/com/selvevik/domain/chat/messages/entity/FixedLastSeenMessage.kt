/*
 * Mutable holder of one message id and position, null until set.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.common.entity.MessageIdWithPosition

class FixedLastSeenMessage {
    var message: MessageIdWithPosition? = null
}
