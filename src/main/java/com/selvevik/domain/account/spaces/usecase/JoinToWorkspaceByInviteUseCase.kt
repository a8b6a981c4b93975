/*
 * Chains two steps: the repository performs the join, and the active environment is switched only
 * when the join succeeds.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.JoinToWorkspaceResult
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import toothpick.InjectConstructor

@InjectConstructor
class JoinToWorkspaceByInviteUseCase(
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val repository: AccountSpacesRepository,
) {

    /**
     * Joins by [invitationCode]; on success the joined workspace becomes the active one.
     */
    suspend operator fun invoke(invitationCode: String): JoinToWorkspaceResult {
        val result = repository.joinToWorkspaceByInvite(invitationCode)
        // A non-Success result, or an exception thrown by the join, leaves the active environment
        // unchanged.
        if (result is JoinToWorkspaceResult.Success) {
            setWorkspaceInActiveEnvironmentUseCase.invokeAsync(result.value)
        }
        // The repository's result is returned as is on both paths, so callers must handle failure
        // results themselves.
        return result
    }
}
