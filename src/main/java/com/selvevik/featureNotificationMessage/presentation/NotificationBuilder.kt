/*
 * Contract for posting message notifications from notification records, clearing one workspace's
 * or chat's messages, and cancelling all notifications.
 */
package com.selvevik.featureNotificationMessage.presentation

import com.selvevik.data.db.app.dto.NotificationDto

interface NotificationBuilder {

    fun clearMessagesInAllWorkSpaceOrChat(workspaceOrChatId: Long)

    /**
     * Callers must handle InterruptedException when creating notifications.
     */
    @Throws(InterruptedException::class)
    fun create(
        notifications: List<NotificationDto>,
        removedGroupWorkspaceId: Long? = null,
        removedGroupIds: List<Long>? = null,
        hidePrivateInformation: Boolean
    )

    fun cancelAll()
}
