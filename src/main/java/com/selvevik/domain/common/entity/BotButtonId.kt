/*
 * Identifies a bot button by its message and its index within that message.
 */
package com.selvevik.domain.common.entity

data class BotButtonId(
    val internalMessageId: InternalMessageId,
    val positionInMessage: Int
)
