/*
 * Allows notification changes exactly when the channel's asMember flag is true.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.chat.entity.Channel
import toothpick.InjectConstructor

@InjectConstructor
class CanChangeNotificationUseCase {
    operator fun invoke(
        channel: Channel
    ): Boolean = channel.asMember
}
