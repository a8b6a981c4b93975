/*
 * Summarises a chat's last message and tells whether another message is the same one. The
 * constructor rejects a summary that has neither a global id nor an internal id. Each compareWith
 * overload checks the global ids first and then the internal ids. A pair counts only when it is
 * present on both sides and equal.
 */
package com.selvevik.data.db.environment.dto

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto

//
// LastMessageDto
// -------------------------------------------
//

data class LastMessageDto(
        val globalId: GlobalMessageIdDto? = null,
        val internalId: Long? = null,
        val position: Long,
        val senderId: Long,
        val weightInUnread: Int?
) {
    init {
        check(globalId != null || internalId != null)
    }

    fun compareWith(other: LastMessageDto): Boolean {
        // global ids
        val globalId = globalId
        val otherGlobalId = other.globalId
        if (globalId != null && otherGlobalId != null
                && globalId == otherGlobalId) return true
        // internal ids
        val internalId = internalId
        val otherInternalId = other.internalId
        if (internalId != null && otherInternalId != null
                && internalId == otherInternalId) return true
        return false
    }

    fun compareWith(other: MessageDto): Boolean {
        // global ids
        val globalId = globalId
        val otherGlobalId = other.globalId
        if (globalId != null && otherGlobalId != null
                && globalId == otherGlobalId) return true
        // internal ids
        val internalId = internalId
        val otherInternalId = other.internalId
        // MessageDto marks a missing internal id with 0, not null, so 0 never matches: internal
        // ids 5 and 5 match, but 5 and 0 do not.
        if (internalId != null && otherInternalId != 0L
                && internalId == otherInternalId) return true
        return false
    }

    fun compareWith(other: GlobalMessageIdDto): Boolean {
        val globalId = globalId
        // Only the global id can match here, so a summary built from an internal id alone always
        // returns false.
        return globalId != null && globalId == other
    }
}
