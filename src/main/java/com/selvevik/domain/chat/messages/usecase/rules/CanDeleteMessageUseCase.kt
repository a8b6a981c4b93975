/*
 * Decides whether a user message may be deleted in a chat: unsent messages are refused, then the
 * sender picks which rule use case to ask, and only the first value of its flow is awaited.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.Sender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender

import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor

@InjectConstructor
class CanDeleteMessageUseCase(
    private val canDeleteNotMyMessageUseCase: CanDeleteNotMyMessageUseCase,
    private val canDeleteMyMessageUseCase: CanDeleteMyMessageUseCase
) {

    suspend operator fun invoke(
        chat: Chat,
        message: UserMessage
    ): Boolean {
        if (!isSent(message)) return false
        return when (val sender: Sender = message.sender) {
            // Messages from the chat itself follow the same rule as other people's messages.
            ChatItselfSender -> {
                canDeleteNotMyMessageUseCase(chat).first()
            }
            is UserSender -> if (sender.user.isMe) {
                canDeleteMyMessageUseCase(chat).first()
            } else {
                canDeleteNotMyMessageUseCase(chat).first()
            }
        }
    }

    /**
     * A local message without a global id counts only once its status is FAILED.
     */
    private fun isSent(message: UserMessage) =
        message.globalId != null || message.state.status.value == MessageState.Status.FAILED

}
