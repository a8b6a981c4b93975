/*
 * Declares the Rx storage contract for notification records, which are read by scope, saved with a
 * message position and removed by list, workspace or group; read-marker updates and message
 * deletions complete without a value.
 */
package com.selvevik.featureNotificationMessage.data

import com.selvevik.data.db.app.dto.NotificationDto
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.featureNotificationMessage.data.model.LastReadMessage
import com.selvevik.featureNotificationMessage.data.model.MessageId

import io.reactivex.Completable
import io.reactivex.Single

interface DataBaseSource {

    fun getCurrentWorkspaceNotifications(): Single<List<NotificationDto>>

    fun getNotifications(): Single<List<NotificationDto>>

    fun getNotifications(spaceId: Long): Single<List<NotificationDto>>

    /**
     * Takes the message position alongside the record; what the Boolean result means is left to
     * the implementation.
     */
    fun saveNotification(
        environment: Environment,
        notification: NotificationDto,
        messagePosition: Long,
    ): Single<Boolean>

    fun removeNotifications(notifications: List<NotificationDto>): Single<Boolean>

    fun removeSpaceNotifications(workspaceId: Long): Single<Boolean>

    fun removeGroupNotifications(groupId: Long): Single<Boolean>

    fun updateLastReadMessage(environment: Environment, message: LastReadMessage): Completable

    fun deleteMessage(messageIds: List<MessageId>): Completable
}
