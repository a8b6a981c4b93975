/*
 * Exposes cache clearing as a callable object that hands back the repository's progress flow
 * unchanged.
 */
package com.selvevik.domain.storage.management.usecase

import com.selvevik.domain.storage.management.StorageManagementRepository
import com.selvevik.domain.storage.management.entity.ClearCacheState
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class ClearCacheUseCase(
    private val repository: StorageManagementRepository
) {

    /**
     * Must be suspend because the repository's clearCache is declared suspend.
     */
    suspend operator fun invoke(): Flow<ClearCacheState> {
        return repository.clearCache()
    }
}
