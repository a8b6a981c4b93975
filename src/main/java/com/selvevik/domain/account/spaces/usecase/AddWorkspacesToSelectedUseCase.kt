package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.search.usecase.AddSpaceForSearchUseCase
import com.selvevik.domain.search.usecase.SaveSpacesForSearchUseCase

import toothpick.InjectConstructor

@InjectConstructor
class AddWorkspacesToSelectedUseCase(
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val addSpaceForSearchUseCase: AddSpaceForSearchUseCase,
    private val saveSpacesForSearchUseCase: SaveSpacesForSearchUseCase,
    private val repository: AccountSpacesRepository
) {

    /**
     * Add [workspaceId] to selected workspaces
     *
     * If success, the workspace is registered for search and set in the active environment
     * */
    suspend operator fun invoke(
        workspaceId: WorkspaceId,
        autoAdded: Boolean = false,
    ): AddWorkspacesToSelectedResult = invoke(listOf(workspaceId), autoAdded)

    /**
     * Add [workspaceIds] to selected workspaces
     *
     * If success, the workspaces are registered for search and the first one is set in the active environment
     * */
    suspend operator fun invoke(
        workspaceIds: List<WorkspaceId>,
        autoAdded: Boolean = false,
    ): AddWorkspacesToSelectedResult {
        // The repository call comes first. Search registration and the active environment are only
        // touched when it returns SUCCESS; any other result is passed back unchanged.
        val result = repository.addWorkspacesToSelected(workspaceIds, autoAdded)
        if (result != AddWorkspacesToSelectedResult.SUCCESS) return result

        // A single id is added to the existing search spaces, while a list goes through the bulk
        // save.
        if (workspaceIds.size == 1) {
            addSpaceForSearchUseCase(workspaceIds.first())
        } else {
            saveSpacesForSearchUseCase(workspaceIds)
        }

        // Only the first id becomes active, even when several were added.
        setWorkspaceInActiveEnvironmentUseCase.invokeAsync(workspaceIds.first())

        return result
    }
}
