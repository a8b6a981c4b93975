package com.selvevik.data.chats

import com.selvevik.network.api.models.GroupUnreadRequest

/**
 * Clears the unread flag by sending unreadMessage = false for the group.
 */
internal suspend fun ChatStateRepositoryImpl.markChatAsRead(
    chatId: Long
) {
    groupControllerApi.updateGroupUnread(
        GroupUnreadRequest(
            groupId = chatId,
            unreadMessage = false,
        ),
    )
}
