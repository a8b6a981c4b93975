/*
 * Decides whether messages can be forwarded, either as a live flow for a chat or as a one-off
 * check for a given chat and message. The flow path maps each chat from GetChatUseCase through
 * canForwardByChat. The per-message path rejects every non-user message kind. For user messages it
 * requires a globalId and no poll, then defers to the same chat rule. That makes canForwardByChat
 * the one place where chat kinds are allowed or refused.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.EmptyMessage
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.LoadingErrorMessage
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.SkippedMessage
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
class CanForwardMessageUseCase(
    private val getChatUseCase: GetChatUseCase,
) {

    /**
     * Subscribers only see changes in the answer: a chat updated three times while staying a Group
     * yields a single true.
     */
    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> {
        return getChatUseCase(chatStateId)
            .map(::canForwardByChat)
            .distinctUntilChanged()
    }

    operator fun invoke(
        chat: Chat,
        message: Message,
    ): Boolean {
        // The when has no else branch, so a new Message subtype stops compilation here until it is
        // sorted into forwardable or not.
        return when (message) {
            is DeletedMessage,
            is EmptyMessage,
            is EndCallMessage,
            is LoadingErrorMessage,
            is SkippedMessage,
            is StartCallMessage,
            is SystemMessage,
            is UnsupportedMessage,
            -> false
            is UserMessage -> {
                // Inside this branch message is smart-cast to UserMessage, so this call picks the
                // UserMessage overload below and does not recurse into this one.
                invoke(chat = chat, message = message)
            }
        }
    }

    operator fun invoke(
        chat: Chat,
        message: UserMessage,
    ): Boolean {
        // A user message without a globalId, or one carrying a poll, is never forwardable,
        // whatever the chat.
        if (message.globalId == null) return false
        if (message.poll != null) return false

        return canForwardByChat(chat = chat)
    }

    fun canForwardByChat(chat: Chat): Boolean {
        // Only SecretP2P refuses forwarding. LoadingErrorChat is matched as a single object rather
        // than with is, and the when is exhaustive without an else.
        return when (chat) {
            is Channel,
            is Comments,
            is Group,
            LoadingErrorChat,
            is P2P,
            is Saved,
            -> true
            is SecretP2P -> false
        }
    }
}
