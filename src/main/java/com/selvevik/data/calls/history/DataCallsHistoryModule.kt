/*
 * Builds two lazily created Toothpick modules: one binds the history repository as a singleton,
 * the other binds the event source and a provider-built loading-state store as singletons.
 */
package com.selvevik.data.calls.history

import com.selvevik.domain.calls.history.CallsHistoryRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataCallsHistoryEvnModule by lazy {
    module {
        bind<CallsHistoryRepository>().toClass<CallsHistoryRepositoryImpl>().singleton()
    }
}

val dataCallsHistoryAppModule by lazy {
    module {
        bind<CallsHistoryEventSource>().toClass<CallsHistoryEventSourceImpl>().singleton()

        bind<CallsHistoryLoadingStateStore>().toProvider(CallsHistoryLoadingStateStoreProvider::class).providesSingleton()
    }
}
