/*
 * Wraps one repository call that removes notifications for the current workspace and returns its
 * Rx Single of Boolean.
 */
package com.selvevik.featureNotificationMessage.domain

import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.featureNotificationMessage.data.NotificationRepository
import io.reactivex.Single
import javax.inject.Inject

class RemoveCurrentWorkspaceNotificationsUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
): SingleUseCase<Boolean, RemoveCurrentWorkspaceNotificationsUseCase.Request>() {

    /**
     * Parameterless marker: the object holds no data, so every caller passes the same instance.
     */
    object Request

    override fun buildUseCase(params: Request): Single<Boolean> {
        // params is unused; no workspace id is passed to the repository.
        return notificationRepository.removeCurrentWorkspaceNotifications()

    }
}
