/*
 * Decides whether a channel's subscribers may be edited, using the channel's type and a role
 * supplied by the caller.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.chat.entity.Channel
import toothpick.InjectConstructor

@InjectConstructor
class CanEditSubscribersUseCase {

    operator fun invoke(
        channel: Channel,
        role: ChannelMember.Role
    ): Boolean = when (channel.type) {
        // App news channels refuse edits before the role is looked at.
        Channel.Type.APP_NEWS -> false
        Channel.Type.ORDINARY -> when (role) {
            ChannelMember.Role.SUBSCRIBER -> false
            ChannelMember.Role.OWNER, ChannelMember.Role.ADMIN -> true
        }
    }
}
