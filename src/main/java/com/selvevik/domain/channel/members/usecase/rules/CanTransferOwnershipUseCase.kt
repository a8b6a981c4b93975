/*
 * Decides whether the caller may hand channel ownership to another member. Only an owner may, and
 * only when the channel's member count is known and greater than one.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.ADMIN
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.OWNER
import com.selvevik.domain.channel.members.entity.ChannelMember.Role.SUBSCRIBER
import com.selvevik.domain.chat.entity.Channel

import toothpick.InjectConstructor

@InjectConstructor
class CanTransferOwnershipUseCase {

    operator fun invoke(role: ChannelMember.Role, countMember: Channel.NumberOfMembers): Boolean {
        return when(role) {
            OWNER -> {
                // When the count is None, nothing is known, so transfer is refused. With Value, a
                // count of 1 gives false and a count of 2 gives true.
                when(countMember) {
                    is Channel.NumberOfMembers.None -> false
                    is Channel.NumberOfMembers.Value -> countMember.value > 1
                }
            }
            ADMIN -> false
            SUBSCRIBER -> false
        }
    }

}
