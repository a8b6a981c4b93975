/*
 * Combines two flows of deleted workspace ids and asks the notification use case to clear each
 * workspace named.
 */
package com.selvevik.featureNotificationMessage

import com.selvevik.domain.account.spaces.usecase.GetWorkspacesDeletedUseCase
import com.selvevik.domain.account.spaces.usecase.GetWorkspacesMeDeletedUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.featureNotificationMessage.domain.RemoveNotificationsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class ClearWorkspaceNotificationsTracker(
    private val removeNotificationsUseCase: RemoveNotificationsUseCase,
    private val getWorkspacesDeletedUseCase: GetWorkspacesDeletedUseCase,
    private val getWorkspacesMeDeletedUseCase: GetWorkspacesMeDeletedUseCase,
) {

    /**
     * Runs on the default dispatcher. combine emits nothing until both flows have emitted once.
     * After that, each new emission from either flow recomputes the whole set. So ids already
     * handled are cleared again.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        combine(
            getWorkspacesDeletedUseCase(),
            getWorkspacesMeDeletedUseCase(),
        ) { workspacesDeleted: List<WorkspaceId>, workspacesMeDeleted: List<WorkspaceId> ->
            (workspacesDeleted + workspacesMeDeleted).toSet()
        }.collect { workspacesId ->
            workspacesId.forEach { spaceId ->
                removeNotificationsUseCase.invoke(
                    workspaceId = spaceId,
                )
            }
        }
    }
}
