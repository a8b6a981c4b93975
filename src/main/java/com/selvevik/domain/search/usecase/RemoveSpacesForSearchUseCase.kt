/*
 * Removes spaces from the search space set, either a list of ids or a single id.
 */
package com.selvevik.domain.search.usecase

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.SpacesForSearchRepository

import toothpick.InjectConstructor

@InjectConstructor
class RemoveSpacesForSearchUseCase(
    private val repository: SpacesForSearchRepository,
) {
    /**
     * The whole list goes to removeSpaces in one call; empty lists and unknown ids are handled by
     * the repository.
     */
    suspend operator fun invoke(spacesIds: List<SpaceId>) {
        repository.removeSpaces(spacesIds = spacesIds)
    }
    suspend operator fun invoke(spacesId: SpaceId) {
        repository.removeSpace(spaceId = spacesId)
    }
}
