package com.selvevik.data.channel.members

import com.selvevik.data.chats.mapper.toChannelDto
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.network.api.models.GroupRequest

internal suspend fun fetchChannelInviteCode(
    repository: ChannelMembersRepositoryImpl,
    channelId: ChannelId
): String {
    val response = repository.groupControllerApi.getGroup(request = GroupRequest(channelId = channelId.value))
    // Caches the fetched group locally first; if the request throws, nothing is saved or returned.
    repository.channelDao.save(dto = response.toChannelDto())
    return response.inviteCode
}
