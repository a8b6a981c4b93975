/*
 * Converts data-layer types into channel domain entities: stored group roles become channel roles,
 * and a short group response from the network becomes a channel-by-invite preview.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.channel.members.entity.ChannelByInvite
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.network.api.models.ShortGroupResponse
import com.selvevik.network.encryption.mapper.toRID

fun GroupRoleDto.toChannelRole(): ChannelMember.Role = when (this) {
    GroupRoleDto.OWNER -> ChannelMember.Role.OWNER
    GroupRoleDto.ADMIN -> ChannelMember.Role.ADMIN
    GroupRoleDto.USER -> ChannelMember.Role.SUBSCRIBER
    // Channels have no bot role, so a BOT value aborts the mapping with an exception rather than
    // falling back to another role.
    GroupRoleDto.BOT -> throw RuntimeException("Unsupported role in channel $this")
}

fun ShortGroupResponse.toChannelInvite() = ChannelByInvite(
    id = ChannelId(this.id),
    name = this.name,
    description = this.description,
    image = this.image?.toRID(),
    numberOfMembers = ChannelByInvite.NumberOfMembers.Value(this.participantCount),
    workspaceId = this.workspaceId
)
