/*
 * Decides whether the caller may remove another member by comparing the two roles. Owners may
 * remove admins and subscribers, admins may remove only subscribers, and subscribers may remove
 * nobody.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.ADMIN
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.OWNER
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.SUBSCRIBER

import toothpick.InjectConstructor

@InjectConstructor
class CanRemoveSubscriberUseCase {

    operator fun invoke(myRole: ChannelMember.Role, participantRole: ChannelMember.Role): Boolean {
        return when(myRole) {
            // An OWNER target is never removable, so OWNER acting on OWNER gives false.
            OWNER -> participantRole == ADMIN || participantRole == SUBSCRIBER
            ADMIN -> participantRole == SUBSCRIBER
            SUBSCRIBER -> false
        }
    }

}
