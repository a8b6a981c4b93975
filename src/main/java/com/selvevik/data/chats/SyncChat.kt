/*
 * Loads a chat by its ChatId through chatLoader and returns the ChatStateId that the loader
 * yields.
 */
package com.selvevik.data.chats

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.coroutineScope

internal suspend fun ChatStateRepositoryImpl.syncChatStateId(id: ChatId): ChatStateId {
    val chatStateId: ChatStateId = coroutineScope {
        // Nothing here catches exceptions from loadChatOrError.
        chatLoader.loadChatOrError(id)
    }
    return chatStateId
}
