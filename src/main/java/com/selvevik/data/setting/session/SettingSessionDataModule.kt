/*
 * Toothpick bindings; each module is built lazily, once, on first access.
 */
package com.selvevik.data.setting.session

import com.selvevik.domain.setting.session.SettingSessionRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataSettingSessionEnvModule: Module by lazy {
    module {
        // Callers asking for the repository interface share one implementation instance.
        bind<SettingSessionRepository>()
            .toClass<SettingSessionRepositoryImpl>()
            .singleton()
    }
}

val dataSettingSessionAppModule: Module by lazy {
    module {
        // The event source is a singleton, so senders and collectors use the same channel.
        bind<SessionsUpdatesEventSource>()
            .singleton()
    }
}
