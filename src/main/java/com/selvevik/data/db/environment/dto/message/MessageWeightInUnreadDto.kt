package com.selvevik.data.db.environment.dto.message

/**
 * All three values are required, and none of them accepts null.
 */
data class MessageWeightInUnreadDto(
    val chatStateId: Long,
    val position: Long,
    val weightInUnread: Int
)
