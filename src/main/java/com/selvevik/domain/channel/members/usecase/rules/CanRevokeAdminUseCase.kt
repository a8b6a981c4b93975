/*
 * Decides whether the caller may demote another member, mirroring CanMakeAdminUseCase. Only an
 * owner may, and only when the target currently holds ADMIN.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.ADMIN
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.OWNER
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.SUBSCRIBER

import toothpick.InjectConstructor

@InjectConstructor
class CanRevokeAdminUseCase {

    operator fun invoke(myRole: ChannelMember.Role, participantRole: ChannelMember.Role): Boolean {
        return when(myRole) {
            // OWNER acting on a SUBSCRIBER or OWNER target returns false.
            OWNER -> participantRole == ADMIN
            ADMIN -> false
            SUBSCRIBER -> false
        }
    }

}
