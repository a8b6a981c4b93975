/*
 * Declares suspending database operations on chat state. These save or clear a chat's draft text
 * and formatting, and mark chats as not joined.
 */
package com.selvevik.data.db.environment.source.chatstate

import com.selvevik.data.db.common.dto.MessageFormattingDto

interface ChatStateDBSource {
    suspend fun updateDraft(chatStateId: Long, draftFormatting: List<MessageFormattingDto>, draftMessageText: String)
    /**
     * Drafts can be deleted by chat state id here, or by chat id below.
     */
    suspend fun deleteDraft(chatStateId: Long)

    suspend fun deleteDraftByChatId(chatId: Long)
    suspend fun markNotJoined(chatId: Long)
    suspend fun markNotJoined()
}
