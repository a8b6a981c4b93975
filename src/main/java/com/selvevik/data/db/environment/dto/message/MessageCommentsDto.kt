/*
 * Links a chat state id and an internal id to a comments chat id.
 */
package com.selvevik.data.db.environment.dto.message

data class MessageCommentsDto(
    val chatStateId: Long,
    val internalId: Long,
    val commentsChatId: Long
)
