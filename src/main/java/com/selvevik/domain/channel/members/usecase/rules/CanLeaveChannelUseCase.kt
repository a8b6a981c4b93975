/*
 * Decides from the member's own role whether they may leave the channel. Owners get false, and
 * admins and subscribers get true.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.ADMIN
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.OWNER
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.SUBSCRIBER

import toothpick.InjectConstructor

@InjectConstructor
class CanLeaveChannelUseCase {

    operator fun invoke(role: ChannelMember.Role): Boolean {
        return when(role) {
            // The when is an expression over the role, so it must cover every role, and a new role
            // would need its own answer here.
            OWNER -> false
            ADMIN -> true
            SUBSCRIBER -> true
        }
    }

}
