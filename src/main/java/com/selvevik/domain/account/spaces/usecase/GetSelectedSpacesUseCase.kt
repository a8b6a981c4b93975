/*
 * Exposes the account's selected spaces as a Flow by passing straight through to
 * AccountSpacesRepository, with no mapping or filtering added here.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.space.entity.Space
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetSelectedSpacesUseCase(private val repository: AccountSpacesRepository) {

    /**
     * The globalspace and the selected workspaces, re-emitted on every change.
     */
    operator fun invoke(): Flow<List<Space>> = repository.getSelectedSpacesWithUpdates()
}
