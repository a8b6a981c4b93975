/*
 * Chooses which workspace should become active when some workspaces are being left, such as after
 * a delete. It reads only the first emission of the selected workspace states and keeps the loaded
 * ones in name order. Among those that are neither deleted nor excluded, it prefers the one that
 * follows the current active workspace.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository

import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor

@InjectConstructor
class GetCanNextActiveWorkspaceUseCase(
    private val repository: AccountSpacesRepository,
    private val environmentRepository: EnvironmentRepository
) {
    suspend operator fun invoke(exclude: Set<WorkspaceId>): WorkspaceId? {
        val workspaceStates = repository.getSelectedWorkspacesState().first()

        val loadedWorkspaces = workspaceStates
            .filterIsInstance<WorkspaceState.Loaded>()
            .sortedBy { it.workspace.name.lowercase() }

        val notDeletedLoadedWorkspaces = loadedWorkspaces.filterNot { it.workspace.deleted || it.meDeleted }

        val availableLoadedWorkspaceIds = notDeletedLoadedWorkspaces
            .map { it.workspace.id }
            .minus(exclude)

        val allLoadedWorkspaceIds = loadedWorkspaces.map { it.workspace.id }

        // Example: loaded A, B, C, D with exclude {B} and B active gives C. With D active, nothing
        // follows, so the result falls back to A. If the active workspace is not loaded, dropWhile
        // empties the list, which also gives the first available.
        return if (availableLoadedWorkspaceIds.size > 1 && exclude.isNotEmpty()) {
            val currentSelectedActiveWorkspaceId = environmentRepository.activeEnvironment
                ?.workspaceId
                ?: exclude.first()

            // Prefer the first available workspace that follows the current one in name order
            allLoadedWorkspaceIds
                .dropWhile { it != currentSelectedActiveWorkspaceId }
                .minus(currentSelectedActiveWorkspaceId)
                .firstOrNull { it in availableLoadedWorkspaceIds }
                ?: availableLoadedWorkspaceIds.firstOrNull()
        } else {
            // With at most one candidate or no exclusions, the first candidate by name is used, or
            // null when none remain.
            availableLoadedWorkspaceIds.firstOrNull()
        }
    }

    suspend operator fun invoke(exclude: WorkspaceId): WorkspaceId? =
        invoke(setOf(exclude))
}
