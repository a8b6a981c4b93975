/*
 * Lazily builds a Toothpick module that binds StorageManagementRepository to one shared
 * implementation instance.
 */
package com.selvevik.data.storage.management

import com.selvevik.domain.storage.management.StorageManagementRepository

import toothpick.ktp.binding.module

val storageManagementDataAppModule by lazy {
    module {
        bind<StorageManagementRepository>().to<StorageManagementRepositoryImpl>().singleton()
    }
}
