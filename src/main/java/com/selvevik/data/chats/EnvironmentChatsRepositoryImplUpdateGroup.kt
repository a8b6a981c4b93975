/*
 * Sends a group's edits to the server in the same UpdateGroupRequest shape as channels, filled
 * from the edited group, an optional uploaded image and the stored group row.
 */
package com.selvevik.data.chats

import com.selvevik.common.RemoteRID
import com.selvevik.data.db.environment.dto.chat.GroupDto
import com.selvevik.domain.environment.chats.entity.UpdateGroup
import com.selvevik.network.api.models.ChannelOptions
import com.selvevik.network.api.models.UpdateGroupRequest
import com.selvevik.network.encryption.mapper.toApiResourceRef

internal suspend fun EnvironmentChatsRepositoryImpl.updateGroupBody(
    group: UpdateGroup,
    uploadedImage: RemoteRID?,
    groupDb: GroupDto,
) {
    groupControllerApi.updateGroup(
        UpdateGroupRequest(
            groupId = group.id.value,
            name = group.name,
            visible = group.isPublic,
            inviteLink = groupDb.inviteCode!!,
            image = uploadedImage?.toApiResourceRef(),
            description = group.description,
            channelOptions = ChannelOptions(
                showParticipantsCount = true,
                commentsEnabled = group.availableNewComments,
                reactionsEnabled = true,
            )
        )
    )
}
