/*
 * Turns an on/off notification choice for one workspace into a single updateNotification call
 * through the repository's session controller API, and any failure from that call propagates out
 * of invoke.
 */
package com.selvevik.data.space

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.network.api.models.UpdateNotificationRequest

internal class AccountSpacesRepositoryImplNotificationUpdate(
    private val repository: AccountSpacesRepositoryImpl,
    private val enable: Boolean,
    private val workspaceId: WorkspaceId,
) {
    suspend fun invoke() {
        repository.sessionControllerApi.updateNotification(
            UpdateNotificationRequest(
                workspaceId.value,
                when (enable) {
                true -> UpdateNotificationRequest.NotificationType.ON.value
                false -> UpdateNotificationRequest.NotificationType.OFF.value
            }
        ))
    }
}
