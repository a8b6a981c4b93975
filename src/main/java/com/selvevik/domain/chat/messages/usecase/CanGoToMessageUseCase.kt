/*
 * Decides whether a message can be navigated to. It takes the first value of the chat state flow
 * and of the message flow, then compares the message's in-chat number with the last message kept
 * from before the history was cleared.
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId

import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor

@InjectConstructor
class CanGoToMessageUseCase(
    private val getChatStateUseCase: GetChatStateUseCase,
    private val chatMessagesRepository: ChatMessagesRepository
) {

   suspend operator fun invoke(
        chatStateId: ChatStateId,
        messageId: InternalMessageId
    ): Boolean {
        val chatState = getChatStateUseCase(chatStateId).first()
        val lastMessagesBeforeChatWasCleared = chatState.lastMessageBeforeClearHistory
            ?.id?.messageIdInChat

        val message = chatMessagesRepository.getMessage(messageId).first()
        val recentMessageIdInChat = message.globalId?.messageIdInChat
        // After a clear, only messages numbered above that mark pass, so with a mark of 10 message
        // 11 passes while message 10 or a message with no global id fails. With no clear, any
        // positive number passes, and a missing global id counts as 0 and fails.
        return if (lastMessagesBeforeChatWasCleared != null) {
             recentMessageIdInChat != null && recentMessageIdInChat > lastMessagesBeforeChatWasCleared
        } else {
            (recentMessageIdInChat ?: 0) > 0
        }
    }
}
