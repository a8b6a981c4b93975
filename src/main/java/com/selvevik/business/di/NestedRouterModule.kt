/*
 * Declares a lazily built Toothpick module that binds the nested screen router interface to its
 * implementation, for the scopes that install it.
 */
package com.selvevik.business.di

import com.selvevik.business.navigation.nested.NestedScreenRouterImpl
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val nestedRouterFragmentModule: Module by lazy {
    module {
        bind<NestedScreenRouter>().to<NestedScreenRouterImpl>()
    }
}
