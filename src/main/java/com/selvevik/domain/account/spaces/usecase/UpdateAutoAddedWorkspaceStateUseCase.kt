/*
 * Forwards the auto-added workspace flag to the account spaces repository and returns the
 * repository's Completable unchanged, with no logic of its own.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class UpdateAutoAddedWorkspaceStateUseCase(private val repository: AccountSpacesRepository){

    operator fun invoke(autoAdded: Boolean): Completable {
        return repository.updateAutoAddedWorkspaceState(autoAdded)
    }
}
