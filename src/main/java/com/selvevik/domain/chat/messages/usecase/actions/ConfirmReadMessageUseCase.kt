/*
 * Reports a message as read, but only for chat types where a read confirmation applies. It reads
 * the chat state once and checks the chat's type. Depending on that type, it either returns
 * without doing anything or forwards the read to the repository.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class ConfirmReadMessageUseCase(
    private val repository: ChatMessagesRepository,
    private val getChatStateUseCase: GetChatStateUseCase
) {

    suspend operator fun invoke(chatStateId: ChatStateId, readMessage: InternalMessageId) {
        // first() suspends until the chat state flow emits once and then stops collecting, so only
        // that first snapshot is checked.
        val chat = getChatStateUseCase(chatStateId).first().chat
        // Channels and groups go on only when asMember is true. Comments and LoadingErrorChat
        // always return. P2P, Saved and SecretP2P always reach the repository.
        when (chat) {
            is Channel -> if (!chat.asMember) return
            is Group -> if (!chat.asMember) return
            is Comments, LoadingErrorChat -> return
            is P2P, is Saved, is SecretP2P -> {}
        }
        repository.confirmReadMessage(chatStateId, readMessage)
    }
}
