/*
 * Fetches a channel's group record from the network, saves it as a ChannelDto in the local channel
 * table, then returns its invite code, which may be null.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.chats.mapper.toChannelDto
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.network.api.models.GroupRequest

internal suspend fun fetchChannelInviteCode(
    repository: ChannelMembersRepositoryImpl,
    channelId: ChannelId
): String? {
    // If getGroup throws, the exception propagates and nothing is saved.
    val response = repository.groupControllerApi.getGroup(GroupRequest(groupId = channelId.value))
    repository.channelDao.save(channel = response.toChannelDto())
    return response.inviteCode
}
