/*
 * Forwards requests for the user's channel role to the repository's getMyRole overloads, which are
 * chosen by argument type, and returns each resulting Flow without changing it.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetMyChannelRoleUseCase(
    private val repository: ChannelMembersRepository
) {

    operator fun invoke(channelId: ChatStateId): Flow<ChannelMember.Role> = repository.getMyRole(channelId)

    operator fun invoke(channelId: ChannelId): Flow<ChannelMember.Role> = repository.getMyRole(channelId)

    /**
     * The list form emits one map, keyed by each given ChannelId, instead of a single Role.
     */
    operator fun invoke(channelIds: List<ChannelId>): Flow<Map<ChannelId, ChannelMember.Role>> = repository.getMyRole(channelIds)
}
