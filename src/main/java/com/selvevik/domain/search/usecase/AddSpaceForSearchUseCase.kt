/*
 * Adds one space id to the repository's set of spaces used for search, suspending until the
 * repository call returns.
 */
package com.selvevik.domain.search.usecase

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.SpacesForSearchRepository

import toothpick.InjectConstructor

@InjectConstructor
class AddSpaceForSearchUseCase(
    private val repository: SpacesForSearchRepository,
) {
    suspend operator fun invoke(spaceId: SpaceId) {
        repository.addSpace(spaceId = spaceId)
    }
}
