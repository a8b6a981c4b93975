/*
 * Pairs an internal message id with the index of a bot button within that message.
 */
package com.selvevik.data.db.environment.dto.message

data class SelectedBotButtonDto(
    val originalInternalMessageId: Long,
    val positionInMessage: Int
)
