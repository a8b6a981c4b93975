package com.selvevik.data.chats

import com.selvevik.network.api.models.UpdateGroupNotificationRequest
import com.selvevik.network.api.models.UpdateNotificationRequest

/**
 * Sends the OFF notification type's value; enableChatNotifications sends ON through the same
 * request.
 */
internal suspend fun ChatStateRepositoryImpl.disableChatNotifications(
    chatId: Long
) {
    groupControllerApi.updateGroupNotification(
        UpdateGroupNotificationRequest(
            groupId = chatId,
            notificationType = UpdateNotificationRequest.NotificationType.OFF.value,
        ),
    )
}
