/*
 * Registers the server config bindings with Toothpick so that the store and the repository each
 * resolve to one shared instance.
 */
package com.selvevik.data.server.config

import com.selvevik.domain.server.config.ServerConfigRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The lazy delegate builds the module once, on first access.
 */
internal val dataServerConfigAppModule by lazy {
    module {
        bind<ServerConfigStore>().toProvider(ServerConfigStoreProvider::class).providesSingleton()
        bind<ServerConfigRepository>().toClass<ServerConfigRepositoryImpl>().singleton()
    }
}
