/*
 * Returns a Completable that creates a workspace from image, name and description, makes the new
 * id the active environment's workspace, and then registers it for search through a suspend call
 * wrapped by rxCompletable. flatMapCompletable and andThen keep that order, so search registration
 * starts only after the active workspace is set, and an error in any step ends the chain.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.common.LocalRID
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.search.usecase.AddSpaceForSearchUseCase

import io.reactivex.Completable

import kotlinx.coroutines.rx2.rxCompletable

import toothpick.InjectConstructor

@InjectConstructor
class CreateNewWorkspaceUseCase(
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val addSpaceForSearchUseCase: AddSpaceForSearchUseCase,
    private val repository: AccountSpacesRepository
) {

    operator fun invoke(
        image: LocalRID?,
        name: String,
        description: String
    ): Completable {
        return repository
            .createNewWorkspace(image, name, description)
            .flatMapCompletable { workspaceId ->
                setWorkspaceInActiveEnvironmentUseCase
                    .invoke(workspaceId)
                    .andThen(rxCompletable { addSpaceForSearchUseCase(workspaceId) })
            }
    }
}
