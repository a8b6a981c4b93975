/*
 * Decides whether a message may be sent to the Saved chat. The message needs a globalId and no
 * poll. After that, every source chat type allows it except SecretP2P.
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
class CanSendMessageToSavedChat {

    operator fun invoke(chat: Chat, message: UserMessage): Boolean {
        if (message.globalId == null) return false
        if (message.poll != null) return false
        return when (chat) {
            is P2P -> true
            is Saved -> true
            is Group -> true
            is SecretP2P -> false
            is Channel -> true
            is Comments -> true
            // LoadingErrorChat also returns true, so for it only the two message checks above can
            // reject.
            LoadingErrorChat -> true
        }
    }
}
