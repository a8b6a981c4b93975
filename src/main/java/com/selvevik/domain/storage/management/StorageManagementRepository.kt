/*
 * Declares the storage operations the use cases delegate to: clearing the cache with progress
 * reports, and reporting storage sizes.
 */
package com.selvevik.domain.storage.management

import com.selvevik.domain.storage.management.entity.ClearCacheState
import com.selvevik.domain.storage.management.entity.StorageInfo
import kotlinx.coroutines.flow.Flow

interface StorageManagementRepository {

    suspend fun clearCache(): Flow<ClearCacheState>

    fun getStorageInfo(): Flow<StorageInfo>
}
