/*
 * Passes a channel id and a list of user ids straight to the members repository; it adds no
 * permission check of its own.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.UserId
import toothpick.InjectConstructor

@InjectConstructor
class AddUsersToChannelUseCase(
    private val repository: ChannelMembersRepository,
) {

    suspend operator fun invoke(channelId: ChannelId, userIds: List<UserId>) {
        repository.addUsersToChannel(channelId, userIds)
    }
}
