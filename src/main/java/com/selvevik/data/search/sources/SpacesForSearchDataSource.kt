/*
 * Declares storage for the space ids that scope a search: a Flow to read them, and suspend calls
 * to replace, add, remove or clear them.
 */
package com.selvevik.data.search.sources

import kotlinx.coroutines.flow.Flow

interface SpacesForSearchDataSource {
    val spaceIds: Flow<List<Long>>

    suspend fun saveSpaceIds(spaceIds: List<Long>)
    suspend fun addSpaceId(spaceId: Long)
    suspend fun removeSpaceIds(spaces: List<Long>)
    suspend fun removeSpaceId(spaceId: Long)
    suspend fun clearSpaceIds()
}
