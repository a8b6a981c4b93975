/*
 * Removes a user from a channel by suspending on the repository's removeMember call, passing the
 * channel id and member id unchanged.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.UserId
import toothpick.InjectConstructor

@InjectConstructor
class RemoveMemberUseCase(
    private val repository: ChannelMembersRepository
) {

    suspend operator fun invoke(channel: ChannelId, memberId: UserId) {
        repository.removeMember(channel, memberId)
    }
}
