/*
 * Exposes one synced clock under two interfaces: SyncedTimeSource for writing server time and
 * SyncedTimeProvider for reading it.
 */
package com.selvevik.data.sync.time

import com.selvevik.common.SyncedTimeProvider

import toothpick.ktp.binding.module

val syncedTimeAppModule by lazy {
    module {
        // Must be a singleton so both providers return the same instance and share its offset.
        bind<SyncedTimeSourceImpl>().singleton()
        bind<SyncedTimeSource>().toProvider<SyncedTimeSourceProvider>().providesSingleton()
        bind<SyncedTimeProvider>().toProvider<SyncedTimeProviderDIProvider>().providesSingleton()
    }
}
