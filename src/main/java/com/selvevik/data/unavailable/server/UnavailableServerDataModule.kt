/*
 * Declares a lazily built Toothpick module that serves one shared UnavailableServerRepositoryImpl
 * wherever UnavailableServerRepository is injected.
 */
package com.selvevik.data.unavailable.server

import com.selvevik.domain.unavailable.server.UnavailableServerRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val unavailableServerDataAppModule by lazy {
    module {
        bind<UnavailableServerRepository>()
            .to<UnavailableServerRepositoryImpl>()
            .singleton()
    }
}
