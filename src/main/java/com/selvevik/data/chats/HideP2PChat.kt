package com.selvevik.data.chats

import com.selvevik.network.api.models.GroupRequest

/**
 * The P2P chat id is passed as the GroupRequest id to the group hide endpoint.
 */
internal suspend fun ChatStateRepositoryImpl.hideP2PChat(
    chatId: Long
) {
    groupControllerApi.hideGroup(
        groupRequest = GroupRequest(
            groupId = chatId,
        )
    )
}
