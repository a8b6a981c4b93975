/*
 * Message identity as chat id plus in-chat id; companion constants name the two matching columns.
 */
package com.selvevik.data.db.environment.dto.message

data class GlobalMessageIdDto(
    val chatId: Long,
    val messageInChatId: Long
) {
    companion object {
        const val COLUMN_GLOBAL_CHAT_ID = "globalChatId"
        const val COLUMN_GLOBAL_MESSAGE_IN_CHAT = "globalMessageInChatId"
    }
}
