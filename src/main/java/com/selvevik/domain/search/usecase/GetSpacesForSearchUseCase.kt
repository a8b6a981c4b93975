/*
 * Returns the repository's getSpaces flow of space ids unchanged, so any filtering or ordering of
 * the ids is done by the repository.
 */
package com.selvevik.domain.search.usecase

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.SpacesForSearchRepository

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetSpacesForSearchUseCase(
    private val repository: SpacesForSearchRepository,
) {
    operator fun invoke(): Flow<List<SpaceId>>  =
        repository.getSpaces()
}
