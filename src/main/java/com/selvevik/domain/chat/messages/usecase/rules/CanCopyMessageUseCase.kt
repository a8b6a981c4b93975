/*
 * Decides whether a message can be copied: SecretP2P chats never allow it, and every other chat
 * kind uses the same content check.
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
import com.selvevik.domain.message.entity.UserMessage
import toothpick.InjectConstructor

@InjectConstructor
class CanCopyMessageUseCase {

    operator fun invoke(chat: Chat, message: UserMessage): Boolean {
        return when (chat) {
            is Channel, is Comments, is Group, LoadingErrorChat, is P2P, is Saved -> {
                // A poll blocks copying even when text is present. A message with no poll, no text
                // and a contact can be copied.
                message.poll == null && (message.contact != null || message.text != null)
            }

            is SecretP2P -> false
        }
    }
}
