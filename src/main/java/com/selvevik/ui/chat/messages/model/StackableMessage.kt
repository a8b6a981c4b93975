/*
 * Exposes the id, creation time and optional sender of stackable messages; isStackEnabled defaults
 * to true.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.UserId

interface StackableMessage {
    val id: GlobalMessageIdUIModel
    val createdDateInMillis: Long
    val senderId: UserId?

    val isStackEnabled: Boolean
        get() = true
}
