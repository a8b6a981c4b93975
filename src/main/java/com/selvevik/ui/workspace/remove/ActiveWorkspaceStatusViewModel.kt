/*
 * Suspends until the current workspace is reported deleted, either outright or for the current
 * user, and then routes to the home screen. The workspace id comes from the environment. If the
 * space is not a workspace, waiting never completes and ends only by cancellation.
 */
package com.selvevik.ui.workspace.remove

import com.selvevik.domain.account.spaces.usecase.GetWorkspaceMeDeletedUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.space.usecase.GetWorkspaceDeletedUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import toothpick.InjectConstructor

@InjectConstructor
class ActiveWorkspaceStatusViewModel(
    private val environment: Environment,
    private val screenRouter: AppScreenRouter,
    private val getWorkspaceDeletedUseCase: GetWorkspaceDeletedUseCase,
    private val getWorkspaceMeDeletedUseCase: GetWorkspaceMeDeletedUseCase
) {
    suspend fun waitWorkspaceDeleted() {
        val workspaceId = environment.spaceId as? WorkspaceId ?: awaitCancellation()
        // Completes at the first true value from either flow. False values are skipped, so the
        // call may suspend indefinitely.
        merge(
            getWorkspaceDeletedUseCase(workspaceId),
            getWorkspaceMeDeletedUseCase(workspaceId)
        ).first { it }
    }

    suspend fun trackDeleteWorkspace() {
        waitWorkspaceDeleted()
        // Reached only after waitWorkspaceDeleted returned, which it does only when spaceId was a
        // WorkspaceId.
        screenRouter.openHome(environment.spaceId as WorkspaceId)
    }
}
