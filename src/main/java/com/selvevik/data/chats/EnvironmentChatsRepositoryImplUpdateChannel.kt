/*
 * Sends a channel's edits to the server as one UpdateGroupRequest, built from the edited channel,
 * the optional newly uploaded image and the stored channel row, which supplies the existing invite
 * code.
 */
package com.selvevik.data.chats

import com.selvevik.common.RemoteRID
import com.selvevik.data.db.environment.dto.ChannelDto
import com.selvevik.domain.environment.chats.entity.UpdateChannel
import com.selvevik.network.api.models.ChannelOptions
import com.selvevik.network.api.models.UpdateGroupRequest
import com.selvevik.network.encryption.mapper.toApiResourceRef

internal suspend fun EnvironmentChatsRepositoryImpl.updateChannelBody(
    channel: UpdateChannel,
    uploadedImage: RemoteRID?,
    channelDb: ChannelDto,
) {
    groupControllerApi.updateGroup(
        UpdateGroupRequest(
            groupId = channel.id.value,
            name = channel.name,
            visible = channel.isPublic,
            inviteLink = channelDb.inviteCode!!,
            image = uploadedImage?.toApiResourceRef(),
            description = channel.description,
            channelOptions = ChannelOptions(
                showParticipantsCount = true,
                commentsEnabled = channel.availableNewComments,
                reactionsEnabled = channel.availableNewReactions,
            )
        )
    )
}
