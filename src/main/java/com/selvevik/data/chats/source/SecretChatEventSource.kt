/*
 * Contract for announcing that secret chats appeared or were deleted, each as a flow of chat IDs.
 */
package com.selvevik.data.chats.source

import com.selvevik.domain.common.entity.ChatId
import kotlinx.coroutines.flow.Flow

interface SecretChatEventSource {
    fun onSecretChatAppeared(chatId: ChatId)
    fun onSecretChatDeleted(chatId: ChatId)
    val secretChatAppearedEvents: Flow<ChatId>
    val secretChatDeletedEvents: Flow<ChatId>
}
