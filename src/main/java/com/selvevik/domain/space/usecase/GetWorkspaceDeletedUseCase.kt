/*
 * Turns a workspace flow into a flow of deleted flags, so a workspace that fails to load counts as
 * deleted.
 */
package com.selvevik.domain.space.usecase

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.space.SpaceRepository
import com.selvevik.domain.space.entity.Workspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspaceDeletedUseCase(
    private val repository: SpaceRepository,
) {

    suspend operator fun invoke(workspaceId: WorkspaceId): Flow<Boolean> {
        // Each emission maps on its own: Loaded emits its deleted field and LoadingError emits
        // true, and the sealed type makes this when exhaustive.
        return repository.getWorkspace(workspaceId).map { workspace ->
            when (workspace) {
                is Workspace.Loaded -> workspace.deleted
                is Workspace.LoadingError -> true
            }
        }
    }
}
