/*
 * Decides synchronously, from an already loaded chat state, whether its messages may be tracked. A
 * failed chat load never qualifies and a secret P2P chat needs granted message access, while every
 * other chat kind qualifies.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import toothpick.InjectConstructor

@InjectConstructor
class CanTrackChatMessagesUseCase {

    operator fun invoke(chatState: ChatState): Boolean =
        when (val chat = chatState.chat) {
            LoadingErrorChat -> false
            is Channel,
            is Comments,
            is Group,
            is P2P,
            is Saved -> true
            is SecretP2P -> chat.accessToMessages == SecretP2P.Access.GRANTED
        }
}
