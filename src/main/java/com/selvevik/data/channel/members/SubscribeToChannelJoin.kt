package com.selvevik.data.channel.members

import com.selvevik.network.api.models.GroupInviteResult
import com.selvevik.network.api.models.JoinGroupRequest

/**
 * Sends a join request built from the invite code through `groupControllerApi` and returns its
 * result unchanged. Any exception from the call reaches the caller.
 */
internal suspend fun ChannelMembersRepositoryImpl.subscribeToChannelJoin(inviteCode: String): GroupInviteResult {
    val response = groupControllerApi.joinGroup(JoinGroupRequest(inviteCode))
    return response
}
