/*
 * A message is selectable only if it has a globalId and carries neither a poll nor a voice
 * attachment.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.message.entity.UserMessage

import toothpick.InjectConstructor

@InjectConstructor
class CanSelectMessageUseCase {

    operator fun invoke(message: UserMessage): Boolean {
        return message.globalId != null
            && message.poll == null
            && message.voice == null
    }
}
