/*
 * Removes notifications through the repository, either for a whole workspace or for one chat,
 * chosen by the Request subtype. buildUseCase returns the repository's Single as is, while invoke
 * offers a suspending path for the workspace case.
 */
package com.selvevik.featureNotificationMessage.domain

import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.featureNotificationMessage.data.NotificationRepository
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class RemoveNotificationsUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : SingleUseCase<Boolean, RemoveNotificationsUseCase.Request>() {

    sealed class Request {
        data class RemoveChat(val groupId: Long, val workspaceId: Long) : Request()
        data class RemoveWorkSpace(val workspaceId: Long) : Request()
    }

    /**
     * Runs on Dispatchers.IO and awaits the Single, so it suspends until the Boolean arrives; an
     * error from the Single is rethrown here.
     */
    suspend operator fun invoke(workspaceId: WorkspaceId) = withContext(Dispatchers.IO) {
        notificationRepository.removeSpaceNotifications(workspaceId.value).await()
    }

    override fun buildUseCase(params: Request): Single<Boolean> {
        // when is used as an expression over the sealed Request, so a new subtype will not compile
        // until it gets a branch.
        return when(params) {
            is Request.RemoveWorkSpace -> notificationRepository.removeSpaceNotifications(params.workspaceId)
            is Request.RemoveChat -> notificationRepository.removeChatNotifications(params.groupId, params.workspaceId)
        }
    }
}
