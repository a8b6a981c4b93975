/*
 * Contact attached to a message, validated when constructed.
 */
package com.selvevik.data.db.environment.dto.attachments

data class MessageContactDto(val internalMessageId: Long,
                             val userId: Long?,
                             val firstName: String?,
                             val lastName: String?,
                             val phone: Long?) {
    init {
        // Requires userId, or else both firstName and phone; lastName is never required, and
        // failing this throws IllegalStateException.
        check(userId != null || (firstName != null && phone != null))
    }
}
