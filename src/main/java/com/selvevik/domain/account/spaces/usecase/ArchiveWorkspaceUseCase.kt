/*
 * Archives one or several workspaces through the repository and, if the archived ones include the
 * active environment's workspace, asks GetCanNextActiveWorkspaceUseCase for a replacement and
 * passes it to SetWorkspaceInActiveEnvironmentUseCase. Both overloads run in the same order:
 * repository call, an early return on any non-SUCCESS result, then the active-workspace check.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase

import toothpick.InjectConstructor

@InjectConstructor
class ArchiveWorkspaceUseCase(
    private val repository: AccountSpacesRepository,
    private val getCanNextActiveWorkspaceUseCase: GetCanNextActiveWorkspaceUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val environmentRepository: EnvironmentRepository,
) {

    suspend operator fun invoke(workspaceId: WorkspaceId): DeleteWorkspaceResult {
        val result = repository.archiveWorkspace(workspaceId)
        if (result != DeleteWorkspaceResult.SUCCESS) return result

        // The early return only fires when an active workspace id exists and differs from the
        // archived one; with no active environment or no workspace id, a replacement is still
        // chosen and set.
        environmentRepository.activeEnvironment?.workspaceId?.let {
            if (it != workspaceId) {
                return result
            }
        }

        val nextWorkspaceId = getCanNextActiveWorkspaceUseCase(workspaceId)
        setWorkspaceInActiveEnvironmentUseCase.invokeAsync(nextWorkspaceId)

        return result
    }

    suspend operator fun invoke(workspaceIds: List<WorkspaceId>): DeleteWorkspaceResult {
        val result = repository.archiveMultipleWorkspaces(workspaceIds)
        if (result != DeleteWorkspaceResult.SUCCESS) return result

        environmentRepository.activeEnvironment?.workspaceId?.let {
            if (it !in workspaceIds) {
                return result
            }
        }

        val nextWorkspaceId = getCanNextActiveWorkspaceUseCase(workspaceIds.toSet())
        setWorkspaceInActiveEnvironmentUseCase.invokeAsync(nextWorkspaceId)

        return result
    }
}
