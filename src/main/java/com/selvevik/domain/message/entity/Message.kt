/*
 * Declares the fields shared by every message kind; sealing allows exhaustive matching.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId

sealed interface Message {
    val internalId: InternalMessageId
    /**
     * Nullable, so a message can exist without one.
     */
    val globalId: GlobalMessageId?
    val chatStateId: ChatStateId
    val createdDateInMillis: Long
    val position: Long
}
