/*
 * Toothpick module binding OutdatedServerRepositoryImpl as the singleton OutdatedServerRepository,
 * created lazily on first access.
 */
package com.selvevik.data.outdated.server

import com.selvevik.domain.outdated.server.OutdatedServerRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val outdatedServerDataAppModule: Module by lazy {
    module {
        bind<OutdatedServerRepository>().toClass<OutdatedServerRepositoryImpl>().singleton()
    }
}
