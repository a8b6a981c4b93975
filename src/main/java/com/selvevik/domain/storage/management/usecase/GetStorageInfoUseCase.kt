/*
 * Exposes storage reporting as a callable object; it returns the repository's StorageInfo flow and
 * needs no suspension to obtain it.
 */
package com.selvevik.domain.storage.management.usecase

import com.selvevik.domain.storage.management.StorageManagementRepository
import com.selvevik.domain.storage.management.entity.StorageInfo
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetStorageInfoUseCase(private val repository: StorageManagementRepository) {

    operator fun invoke(): Flow<StorageInfo> {
        return repository.getStorageInfo()
    }
}
