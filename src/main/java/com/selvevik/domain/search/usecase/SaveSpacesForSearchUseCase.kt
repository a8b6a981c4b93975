/*
 * Saves a whole list of space ids through one suspending repository call; handling of empty or
 * duplicate ids is left to saveSpaces.
 */
package com.selvevik.domain.search.usecase

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.SpacesForSearchRepository

import toothpick.InjectConstructor

@InjectConstructor
class SaveSpacesForSearchUseCase(
    private val repository: SpacesForSearchRepository,
) {
    suspend operator fun invoke(spacesIds: List<SpaceId>) {
        repository.saveSpaces(spacesIds = spacesIds)
    }
}
