/*
 * Declares the Toothpick bindings for the sessions data layer, built once on first access through
 * lazy.
 */
package com.selvevik.data.sessions

import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import toothpick.ktp.binding.toClass

internal val sessionsAppModule: Module by lazy {
    module {
        // providesSingleton keeps the store that SessionPreferencesProvider produces, so the
        // encrypted preferences are set up once rather than on each injection.
        bind<SessionPreferences>()
            .toProvider(SessionPreferencesProvider::class)
            .providesSingleton()
        bind<SessionDataSource>()
            .toClass<SessionDataSourceImpl>()
            .singleton()
        bind<AuthSessionExpiredDataSource>()
            .toClass<AuthSessionExpiredDataSourceImpl>()
            .singleton()
    }
}
