/*
 * Toothpick module, built lazily on first access, that binds ForceUpdateRepository to one shared
 * ForceUpdateRepositoryImpl instance.
 */
package com.selvevik.data.forceupdate

import com.selvevik.domain.forceupdate.ForceUpdateRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val forceUpdateNetworkDataAppModule by lazy {
    module {
        bind<ForceUpdateRepository>()
            .toClass<ForceUpdateRepositoryImpl>()
            .singleton()
    }
}
