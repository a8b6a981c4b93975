/*
 * Decides whether an invite may be sent by checking membership first, then publicity, then role;
 * the first check that fails returns false.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.chat.entity.Channel
import toothpick.InjectConstructor

@InjectConstructor
class CanInviteToChannelUseCase {

    operator fun invoke(
        channel: Channel,
        role: ChannelMember.Role
    ): Boolean {
        // not a member
        if (channel.asMember.not()) return false

        // no invites for public channels
        if (channel.isPublic) return false

        // Reached only for a private channel the caller belongs to; for example, an ADMIN there
        // gets true.
        return when (role) {
            // subscribers can't invite
            ChannelMember.Role.SUBSCRIBER -> false
            ChannelMember.Role.OWNER, ChannelMember.Role.ADMIN -> true
        }
    }
}
