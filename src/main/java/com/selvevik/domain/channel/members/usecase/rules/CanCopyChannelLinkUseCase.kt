/*
 * Allows copying a channel link exactly when the channel's isPublic flag is true.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.chat.entity.Channel
import toothpick.InjectConstructor

@InjectConstructor
class CanCopyChannelLinkUseCase {

    operator fun invoke(
        channel: Channel
    ): Boolean = channel.isPublic
}
