/*
 * Immutable bot button, placed within its message by positionInMessage; both callback fields are
 * nullable.
 */
package com.selvevik.data.db.environment.dto.message

data class BotButtonDto(
    val internalMessageId: Long,
    val positionInMessage: Int,
    val globalId: Long,
    val text: String,
    val callbackMessage: String?,
    val callbackData: String?
)
