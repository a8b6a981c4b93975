package com.selvevik.data.chats

import com.selvevik.network.api.models.UpdateGroupNotificationRequest
import com.selvevik.network.api.models.UpdateNotificationRequest

/**
 * Mirrors disableChatNotifications: the same request type, but with the ON notification type's
 * value.
 */
internal suspend fun ChatStateRepositoryImpl.enableChatNotifications(
    chatId: Long
) {
    groupControllerApi.updateGroupNotification(
        UpdateGroupNotificationRequest(
            groupId = chatId,
            notificationType = UpdateNotificationRequest.NotificationType.ON.value,
        ),
    )
}
