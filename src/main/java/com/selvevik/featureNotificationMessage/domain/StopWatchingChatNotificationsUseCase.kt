/*
 * Stops watching chat notifications through the repository; unlike the start use case, no chat or
 * workspace is named.
 */
package com.selvevik.featureNotificationMessage.domain

import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.featureNotificationMessage.data.NotificationRepository
import io.reactivex.Single
import javax.inject.Inject

class StopWatchingChatNotificationsUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
): SingleUseCase<Boolean, StopWatchingChatNotificationsUseCase.Request>() {


    /**
     * Data-free request; buildUseCase ignores params.
     */
    object Request

    override fun buildUseCase(params: Request): Single<Boolean> {
        return notificationRepository.stopWatchingChatNotifications()

    }
}
