/*
 * Exposes the repository's paged member stream for one channel. Two invoke overloads pass either a
 * ChannelId or a ChatStateId straight to the matching getMembers call and return its Flow
 * unchanged.
 */
package com.selvevik.domain.channel.members.usecase

import androidx.paging.PagingData
import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetChannelMembersUseCase(
    private val repository: ChannelMembersRepository
) {

    operator fun invoke(channelId: ChannelId): Flow<PagingData<ChannelMember>> = repository.getMembers(channelId)

    operator fun invoke(chatStateId: ChatStateId): Flow<PagingData<ChannelMember>> = repository.getMembers(chatStateId)
}
