/*
 * Looks up the channel an invite code points to by handing the code to the members repository and
 * returning its result unchanged.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.entity.ChannelByInvite
import toothpick.InjectConstructor

@InjectConstructor
class GetChannelByInviteUseCase(
    private val repository: ChannelMembersRepository,
) {

    suspend operator fun invoke(inviteCode: String): ChannelByInvite {
        return repository.getChannelByInvite(inviteCode)
    }
}
