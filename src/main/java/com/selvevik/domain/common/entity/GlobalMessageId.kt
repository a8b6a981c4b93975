/*
 * Locates a message by its raw chat id plus its id within that chat.
 */
package com.selvevik.domain.common.entity

data class GlobalMessageId(val chatId: Long, val messageIdInChat: Long)
