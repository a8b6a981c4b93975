/*
 * Immutable expiring-message record; times are Long milliseconds, and the global id is a
 * GlobalMessageIdDto pair.
 */
package com.selvevik.data.db.environment.dto.message

data class ExpiringMessageDto(
    val chatStateId: Long,
    val position: Long,
    val expirationDateInMillis: Long,
    val globalId: GlobalMessageIdDto,
    val createdDateInMillis: Long,
    val senderId: Long
)
