/*
 * Toggles a chat's notifications, first on the server and then in the local chat state.
 */
package com.selvevik.data.chats

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.network.api.models.UpdateGroupNotificationRequest

internal suspend fun EnvironmentChatsRepositoryImpl.updateChatStateNotificationBody(
    id: ChatId,
    isEnabled: Boolean,
) {
    groupControllerApi.updateGroupNotification(
        UpdateGroupNotificationRequest(
            groupId = id.value,
            notificationType = getNotificationTypeNetwork(isEnabled),
        )
    )
    // Reached only if the server call returns normally, so a thrown error leaves local state
    // unchanged.
    chatStateDao.updateNotificationType(
        chatId = id.value,
        notificationType = getNotificationTypeDb(isEnabled),
    )
}
