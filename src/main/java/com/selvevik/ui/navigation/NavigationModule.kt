/*
 * Toothpick modules for two levels of navigation: the app level binds a Router and its
 * NavigatorHolder, and the nested level binds a NestedRouter with its own holder.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.NavigatorHolder
import com.selvevik.ui.navigation.router.Router
import com.selvevik.ui.navigation.router.nested.NestedRouter
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * With by lazy, the module is built once on first access and then reused.
 */
val navigationAppModule by lazy {
    module {
        // The provider has the Router singleton injected, so this holder drives that same Router.
        bind<NavigatorHolder>().toProvider(NavigatorHolderProvider::class).providesSingleton()
        bind<Router>().toProviderInstance { Router() }.providesSingleton()
    }
}

val nestedNavigationFragmentModule by lazy {
    module {
        bind<NavigatorHolder>().toProvider(NestedNavigatorHolderProvider::class).providesSingleton()
        bind<NestedRouter>().toProviderInstance { NestedRouter() }.providesSingleton()
    }
}
