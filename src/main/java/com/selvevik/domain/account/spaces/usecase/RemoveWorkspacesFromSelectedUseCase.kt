/*
 * Removes workspaces from the account's selected set, first moving the active environment to
 * another workspace when the active one is being removed, then clearing the removed workspaces
 * from search unless the repository reports a connection problem. All public entry points funnel
 * into removeWorkspace, so the single-id overloads are one-element lists.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.RemoveWorkspacesFromSelectedResult
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.search.usecase.RemoveSpacesForSearchUseCase
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import toothpick.InjectConstructor

@InjectConstructor
class RemoveWorkspacesFromSelectedUseCase(
    private val repository: AccountSpacesRepository,
    private val environmentRepository: EnvironmentRepository,
    private val getCanNextActiveWorkspaceUseCase: GetCanNextActiveWorkspaceUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val removeSpacesForSearchUseCase: RemoveSpacesForSearchUseCase
) {

    suspend operator fun invoke(workspaceId: WorkspaceId): RemoveWorkspacesFromSelectedResult {
        return invoke(listOf(workspaceId))
    }

    suspend operator fun invoke(workspaceIds: List<WorkspaceId>): RemoveWorkspacesFromSelectedResult {
        return removeWorkspace(workspaceIds)
    }

    /**
     * The result is dropped: the Completable completes once removeWorkspace returns, whatever
     * result it got, and errors only if it throws.
     */
    fun invokeRx(workspaceId: WorkspaceId): Completable {
        return rxCompletable {
            removeWorkspace(listOf(workspaceId))
        }
    }

    private suspend fun removeWorkspace(removeWorkspaceIds: List<WorkspaceId>): RemoveWorkspacesFromSelectedResult {
        val activeWorkspaceId = environmentRepository.activeEnvironment?.workspaceId
        // With no active environment the id is null, no list entry matches, and the environment
        // switch is skipped.
        if (removeWorkspaceIds.contains(activeWorkspaceId)) {
            // remove active workspace
            val next = getCanNextActiveWorkspaceUseCase(removeWorkspaceIds.toSet())
            // The next workspace is picked with every removed id excluded, and the environment is
            // switched before the repository removal runs.
            setWorkspaceInActiveEnvironmentUseCase.invokeAsync(next)
        }

        val result = repository.removeWorkspacesFromSelected(removeWorkspaceIds)
        // Any result other than CONNECTION_PROBLEM, including other failures, still triggers the
        // search cleanup.
        if (result != RemoveWorkspacesFromSelectedResult.CONNECTION_PROBLEM) {
            // An empty list takes the list branch.
            if (removeWorkspaceIds.size == 1) {
                removeSpacesForSearchUseCase(removeWorkspaceIds.first())
            } else {
                removeSpacesForSearchUseCase(removeWorkspaceIds)
            }
        }

        return result
    }
}
