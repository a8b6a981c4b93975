/*
 * Locates a media item by chat, message, and position within the message.
 */
package com.selvevik.domain.common.entity

data class GlobalMediaId(
    val chatId: Long,
    val messageInChatId: Long,
    val positionInMessage: Long
)
