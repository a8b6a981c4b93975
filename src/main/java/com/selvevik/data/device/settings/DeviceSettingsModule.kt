/*
 * Lazily builds one Toothpick module that binds the ringtone settings repository and store as
 * singletons.
 */
package com.selvevik.data.device.settings

import com.selvevik.domain.device.settings.DeviceSettingsRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val deviceSettingsAppModule: Module by lazy {
    module {
        bind<DeviceSettingsRepository>().toClass<DeviceSettingsRepositoryImpl>().singleton()
        // With providesSingleton, the provider's get() result is cached, so one store is shared by
        // all injections.
        bind<DeviceSettingsStore>().toProvider(DeviceSettingsStoreProvider::class).providesSingleton()
    }
}
