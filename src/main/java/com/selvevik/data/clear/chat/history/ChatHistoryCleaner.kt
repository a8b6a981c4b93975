package com.selvevik.data.clear.chat.history

import com.selvevik.data.db.environment.dto.ClearHistoryDto

interface ChatHistoryCleaner {

    suspend fun clearHistory(chatId: Long, onlyForMe: Boolean)
    /**
     * Applies a clear locally; clearHistory calls this only after the server call succeeds.
     */
    suspend fun historyCleared(chatId: Long, clearHistory: ClearHistoryDto)
}
