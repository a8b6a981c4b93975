/*
 * Creates an ordinary group from a NewGroup through the same sequence on the repository as channel
 * creation: upload, create, pick, and mark joined.
 */
package com.selvevik.data.chats

import com.selvevik.common.ktx.toFile
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.chats.entity.NewGroup
import com.selvevik.network.api.models.ChannelOptions
import com.selvevik.network.api.models.CreateGroupRequest
import com.selvevik.network.encryption.mapper.toApiResourceRef

/**
 * Performs group creation: uploads the optional image, sends the request,
 * resolves the new chat state id and marks it joined as owner.
 */
internal class CreateGroupAction(
    private val chat: NewGroup,
    private val repository: EnvironmentChatsRepositoryImpl
) {
    suspend fun run(): ChatStateId {
        // A null name throws IllegalStateException here, before any upload or network call is
        // made.
        val groupName = checkNotNull(chat.name)
        val groupImageRef = chat.image?.let { repository.fileUploader.uploadImage(it.toFile()) }?.toApiResourceRef()
        // Unlike a channel, both the first and third ChannelOptions flags are fixed to true, and
        // only the comments flag comes from the group.
        val request = CreateGroupRequest(
            name = groupName,
            groupType = CreateGroupRequest.GroupType.GROUP.value,
            visible = chat.isPublic,
            description = chat.description,
            image = groupImageRef,
            participantIds = chat.members.map { it.value },
            channelOptions = ChannelOptions(
                true,
                chat.availableNewComments,
                true
            )
        )
        val groupCreationResponse = repository.groupControllerApi.createGroup(request)
        // This lookup depends on the server's group id, and its result is the id that gets marked
        // with the OWNER role and returned.
        val chatStateId = repository.chatsPicker.pickChatStateId(GroupId(groupCreationResponse.groupId))
        repository.chatStateDao.markJoinedByChatStateId(chatStateId.value, GroupRoleDto.OWNER)
        return chatStateId
    }
}
