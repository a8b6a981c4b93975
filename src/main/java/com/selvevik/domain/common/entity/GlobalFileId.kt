/*
 * Locates a file by its raw chat id and its message number within that chat.
 */
package com.selvevik.domain.common.entity

data class GlobalFileId(
    val chatId: Long,
    val messageInChat: Long
)
