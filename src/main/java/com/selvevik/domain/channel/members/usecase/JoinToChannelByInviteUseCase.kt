/*
 * Joins a channel by invite code through the repository, suspending until the call finishes and
 * returning the ChatStateId it yields.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class JoinToChannelByInviteUseCase(
    private val repository: ChannelMembersRepository
) {
    suspend operator fun invoke(inviteCode: String): ChatStateId {
        return repository.joinToChannelByInvite(inviteCode)
    }
}
