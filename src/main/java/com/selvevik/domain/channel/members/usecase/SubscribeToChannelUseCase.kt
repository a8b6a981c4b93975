/*
 * Suspends on the repository's subscribeToChannel call for the given ChannelId and returns, with
 * no result, once that call completes.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.common.entity.ChannelId
import toothpick.InjectConstructor

@InjectConstructor
class SubscribeToChannelUseCase(
    private val repository: ChannelMembersRepository
) {
    suspend operator fun invoke(channelId: ChannelId) {
        repository.subscribeToChannel(channelId)
    }
}
