/*
 * Creates an info channel from a NewChannel by chaining the repository's file uploader, group API,
 * chats picker and chat-state DAO, with each step feeding the next.
 */
package com.selvevik.data.chats

import com.selvevik.common.ktx.toFile
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.chats.entity.NewChannel
import com.selvevik.network.api.models.ChannelOptions
import com.selvevik.network.api.models.CreateGroupRequest
import com.selvevik.network.encryption.mapper.toApiResourceRef

/**
 * Performs channel creation: uploads the optional image, sends the request,
 * resolves the new chat state id and marks it joined as owner.
 */
internal class CreateChannelAction(
    private val channel: NewChannel,
    private val repository: EnvironmentChatsRepositoryImpl
) {
    suspend fun run(): ChatStateId {
        // The upload runs before the request is built because the request carries the resulting
        // ref. With no image, nothing is uploaded and the ref is null.
        val groupImageRef = channel.image?.let { repository.fileUploader.uploadImage(it.toFile()) }?.toApiResourceRef()
        val request = CreateGroupRequest(
            name = channel.name,
            groupType = CreateGroupRequest.GroupType.INFO_CHANNEL.value,
            visible = channel.isPublic,
            description = channel.description,
            image = groupImageRef,
            participantIds = channel.members.map { it.value },
            channelOptions = ChannelOptions(
                true,
                channel.availableNewComments,
                channel.availableNewReactions
            )
        )
        val groupCreationResponse = repository.groupControllerApi.createGroup(request)
        // The chat state id is looked up from the server-assigned group id, so this must follow
        // createGroup, and the owner mark needs its result. If this or the next call throws,
        // createGroup has already succeeded.
        val chatStateId = repository.chatsPicker.pickChatStateId(GroupId(groupCreationResponse.groupId))
        repository.chatStateDao.markJoinedByChatStateId(chatStateId.value, GroupRoleDto.OWNER)
        return chatStateId
    }
}
