/*
 * Toothpick module that binds the media-store source and the device-files repository to their
 * implementations as singletons, built lazily on first use.
 */
package com.selvevik.data.device.files

import com.selvevik.domain.device.files.DeviceFilesRepository
import toothpick.config.Module
import toothpick.ktp.binding.module

val dataDeviceFilesAppModule: Module by lazy {
    module {
        bind<MediaStoreDataSource>().toClass<MediaStoreDataSourceImpl>().singleton()
        bind<DeviceFilesRepository>().toClass<DeviceFilesRepositoryImpl>().singleton()
    }
}
