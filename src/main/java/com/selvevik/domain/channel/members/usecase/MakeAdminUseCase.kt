/*
 * Grants admin rights to a member by suspending on the repository's makeAdmin call, passing the
 * channel id and user id unchanged.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.UserId
import toothpick.InjectConstructor

@InjectConstructor
class MakeAdminUseCase(
    private val repository: ChannelMembersRepository
) {

    suspend operator fun invoke(channel: ChannelId, memberId: UserId) {
        repository.makeAdmin(channel, memberId)
    }
}
