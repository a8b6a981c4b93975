/*
 * Returns the ids of the workspaces available to the account, straight from the repository.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspaceIdsResult

import toothpick.InjectConstructor

@InjectConstructor
class GetAllAvailableWorkspaceIdsForAccountUseCase(private val repository: AccountSpacesRepository) {

    /**
     * Nothing is filtered or sorted here; the repository's result type passes through as received.
     */
    suspend operator fun invoke(): GetAvailableWorkspaceIdsResult =
        repository.getAllAvailableWorkspaceIdsForAccount()
}
