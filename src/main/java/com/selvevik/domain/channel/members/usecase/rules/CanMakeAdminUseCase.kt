/*
 * Decides whether a member holding myRole may promote another member. Only an owner may, and only
 * when the target is a subscriber.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.ADMIN
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.OWNER
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.SUBSCRIBER

import toothpick.InjectConstructor

@InjectConstructor
class CanMakeAdminUseCase {

    operator fun invoke(myRole: ChannelMember.Role, participantRole: ChannelMember.Role): Boolean {
        return when(myRole) {
            // For example, OWNER with an ADMIN target gives false, and so does OWNER with an OWNER
            // target.
            OWNER -> participantRole == SUBSCRIBER
            ADMIN -> false
            SUBSCRIBER -> false
        }
    }

}
