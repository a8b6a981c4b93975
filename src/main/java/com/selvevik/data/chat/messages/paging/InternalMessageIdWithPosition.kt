/*
 * Pairs an internal message id with its position.
 */
package com.selvevik.data.chat.messages.paging

import com.selvevik.domain.common.entity.InternalMessageId

data class InternalMessageIdWithPosition(val id: InternalMessageId, val position: Long) {

    /**
     * Equality and hash use only id, so one message at two positions counts as equal, for example
     * in sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as InternalMessageIdWithPosition
        return id == other.id
    }

    override fun hashCode() = id.hashCode()
}
