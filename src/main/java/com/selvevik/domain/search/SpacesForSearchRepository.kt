/*
 * Declares the list of spaces that search is limited to, read as flows and changed by suspend
 * calls that take one space or a list.
 */
package com.selvevik.domain.search

import com.selvevik.domain.common.entity.SpaceId
import kotlinx.coroutines.flow.Flow

interface SpacesForSearchRepository {
    fun getSpaces(): Flow<List<SpaceId>>
    fun getSpacesSelectedNoDeleted(): Flow<List<SpaceId>>
    suspend fun addSpace(spaceId: SpaceId)
    suspend fun saveSpaces(spacesIds: List<SpaceId>)
    suspend fun removeSpaces(spacesIds: List<SpaceId>)
    suspend fun removeSpace(spaceId: SpaceId)
}
