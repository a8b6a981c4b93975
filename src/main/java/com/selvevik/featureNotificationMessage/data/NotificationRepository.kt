/*
 * Declares Rx operations that remove notifications by space, current workspace or chat, and that
 * start and stop watching a chat's notifications.
 */
package com.selvevik.featureNotificationMessage.data

import io.reactivex.Single

interface NotificationRepository {

    fun removeSpaceNotifications(spaceId: Long): Single<Boolean>

    fun removeCurrentWorkspaceNotifications(): Single<Boolean>

    fun startWatchingChatNotifications(spaceId: Long, groupId: Long): Single<Boolean>

    fun stopWatchingChatNotifications(): Single<Boolean>

    fun removeChatNotifications(groupId: Long, spaceId: Long): Single<Boolean>
}
