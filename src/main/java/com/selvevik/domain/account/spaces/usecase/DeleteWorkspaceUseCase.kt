/*
 * Deletes a workspace through the repository and, only on SUCCESS, removes its spaces from search
 * and asks for another workspace to become active; the result is returned unchanged either way.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.search.usecase.RemoveSpacesForSearchUseCase

import toothpick.InjectConstructor

@InjectConstructor
class DeleteWorkspaceUseCase(
    private val repository: AccountSpacesRepository,
    private val getCanNextActiveWorkspaceUseCase: GetCanNextActiveWorkspaceUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val removeSpacesForSearchUseCase: RemoveSpacesForSearchUseCase
) {

    /**
     * Delete workspace with that [workspaceId].
     *
     * @return [DeleteWorkspaceResult]
     */
    suspend operator fun invoke(workspaceId: WorkspaceId): DeleteWorkspaceResult =
        repository.deleteWorkspace(workspaceId)
            .also {
                // Any other result skips both follow-up steps, so search and the active
                // environment are left untouched.
                if (it == DeleteWorkspaceResult.SUCCESS) {
                    removeSpacesForSearchUseCase(workspaceId as SpaceId)
                    // The next workspace is chosen with the deleted one excluded, and may be null
                    // when no other workspace qualifies.
                    setWorkspaceInActiveEnvironmentUseCase.invokeAsync(getCanNextActiveWorkspaceUseCase(workspaceId))
                }
            }
}
