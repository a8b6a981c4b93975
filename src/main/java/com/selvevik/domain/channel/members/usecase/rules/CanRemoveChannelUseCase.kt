/*
 * Decides from the caller's own role whether the whole channel may be removed. Only OWNER yields
 * true.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.ADMIN
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.OWNER
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.SUBSCRIBER

import toothpick.InjectConstructor

@InjectConstructor
class CanRemoveChannelUseCase {

    operator fun invoke(role: ChannelMember.Role): Boolean {
        return when(role) {
            // This is the one rule here that grants an action to the owner alone, whereas leaving
            // is granted to everyone except the owner.
            OWNER -> true
            ADMIN -> false
            SUBSCRIBER -> false
        }
    }

}
