/*
 * Revokes a member's admin rights by suspending on the repository's revokeAdmin call, passing the
 * given channel and user ids unchanged.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.UserId
import toothpick.InjectConstructor

@InjectConstructor
class RevokeAdminUseCase(
    private val repository: ChannelMembersRepository
) {

    suspend operator fun invoke(channelId: ChannelId, memberId: UserId) {
        repository.revokeAdmin(channelId, memberId)
    }
}
