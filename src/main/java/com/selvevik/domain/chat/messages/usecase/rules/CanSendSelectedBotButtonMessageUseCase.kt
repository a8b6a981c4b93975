/*
 * Checks once whether a bot button selection may be sent as a message in a chat. Group, P2P and
 * secret P2P chats defer to the general send rule, and every other chat kind gets false.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class CanSendSelectedBotButtonMessageUseCase(
    private val getChatUseCase: GetChatUseCase,
    private val canSendMessageUseCase: CanSendMessageUseCase,
) {

    suspend operator fun invoke(chatStateId: ChatStateId): Boolean {
        // Only the first chat value emitted is read, so the answer does not follow later changes
        // to the chat.
        val chat = getChatUseCase(chatStateId).first()
        return when (chat) {
            is Group,
            is P2P,
            is SecretP2P -> canSendMessageUseCase(chatStateId).first()
            is Channel,
            is Comments,
            LoadingErrorChat,
            is Saved -> false
        }
    }
}
