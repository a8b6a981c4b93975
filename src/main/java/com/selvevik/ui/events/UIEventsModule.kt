/*
 * Builds the Toothpick module lazily, on first access, and serves both event interfaces through
 * their providers.
 */
package com.selvevik.ui.events

import com.selvevik.ui.events.internal.UIEventSourceImpl

import toothpick.config.Module
import toothpick.ktp.binding.bind

val uiEventsAppModule: Module by lazy {
    toothpick.ktp.binding.module {
        // Because the impl is a singleton, both providers receive one instance, so router and
        // source are the same object.
        bind<UIEventSourceImpl>().toProviderInstance { UIEventSourceImpl() }.providesSingleton()
        bind<UIEventRouter>().toProvider(UIEventRouterProvider::class).providesSingleton()
        bind<UIEventSource>().toProvider(UIEventSourceProvider::class).providesSingleton()
    }
}
