package com.selvevik.data.chats

import com.selvevik.network.api.models.GroupUnreadRequest

/**
 * Same request as markChatAsRead, but with unreadMessage = true.
 */
internal suspend fun ChatStateRepositoryImpl.markChatAsUnread(
    chatId: Long
) {
    groupControllerApi.updateGroupUnread(
        GroupUnreadRequest(
            groupId = chatId,
            unreadMessage = true,
        ),
    )
}
