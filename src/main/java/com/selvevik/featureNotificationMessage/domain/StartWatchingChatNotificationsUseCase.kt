/*
 * Starts watching notifications for one chat by passing the Request's workspace and group ids to
 * the repository and returning its Single of Boolean.
 */
package com.selvevik.featureNotificationMessage.domain

import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.featureNotificationMessage.data.NotificationRepository
import io.reactivex.Single
import javax.inject.Inject

class StartWatchingChatNotificationsUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
): SingleUseCase<Boolean, StartWatchingChatNotificationsUseCase.Request>() {


    override fun buildUseCase(params: Request): Single<Boolean> {
        // Request.workspaceId becomes spaceId; named arguments keep the two Long ids from being
        // swapped.
        return notificationRepository.startWatchingChatNotifications(spaceId = params.workspaceId, groupId = params.groupId)
    }

    /**
     * Both ids are plain Long, so building a Request by position can swap them without a compile
     * error.
     */
    data class Request(val workspaceId: Long, val groupId: Long)
}
