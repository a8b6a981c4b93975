/*
 * Returns the repository's getSpacesSelectedNoDeleted flow of space ids unchanged, so any
 * selection or deletion filtering happens in the repository.
 */
package com.selvevik.domain.search.usecase

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.search.SpacesForSearchRepository

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetSpacesForNoDeleteUseCase(
    private val repository: SpacesForSearchRepository,
) {
    operator fun invoke(): Flow<List<SpaceId>>  =
        repository.getSpacesSelectedNoDeleted()
}
