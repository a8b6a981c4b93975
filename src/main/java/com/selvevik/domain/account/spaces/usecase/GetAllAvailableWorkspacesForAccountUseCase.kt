/*
 * Returns the workspace entries available to the account, straight from the repository.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult

import toothpick.InjectConstructor

@InjectConstructor
class GetAllAvailableWorkspacesForAccountUseCase(private val repository: AccountSpacesRepository) {

    /**
     * Nothing is filtered or sorted here; GetAvailableDeleteWorkspacesForAccountUseCase narrows
     * this same call.
     */
    suspend operator fun invoke(): GetAvailableWorkspacesResult =
        repository.getAllAvailableWorkspacesForAccount()
}
