/*
 * Maps a channel role to whether settings may be edited: owner and admin give true, and subscriber
 * gives false.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import toothpick.InjectConstructor

@InjectConstructor
class CanEditSettingsUseCase {
    operator fun invoke(role: ChannelMember.Role): Boolean = when (role) {
        ChannelMember.Role.SUBSCRIBER -> false
        ChannelMember.Role.OWNER, ChannelMember.Role.ADMIN -> true
    }
}
