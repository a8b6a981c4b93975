/*
 * Decides whether a chat's notification setting may be changed, either from an already loaded Chat
 * or by first resolving the Chat from its ChatStateId.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class CanChangeNotificationUseCase(
    val getChatUseCase: GetChatUseCase,
) {

    /**
     * Takes only the first emission of the chat flow, suspending until it arrives, then applies
     * the Chat overload.
     */
    suspend operator fun invoke(chatStateId: ChatStateId): Boolean {
        val chat = getChatUseCase(chatStateId).first()
        return invoke(chat)
    }

    operator fun invoke(chat: Chat): Boolean {
        return when (chat) {
            is P2P, is SecretP2P -> true
            is Saved -> false
            is Channel -> chat.asMember
            is Group -> chat.asMember
            is Comments -> {
                // Comments chats are not handled here; passing one throws instead of returning
                // false.
                throw RuntimeException("Unsupported chat type: ${chat::class.java.simpleName}")
            }
            LoadingErrorChat -> false
        }
    }
}
