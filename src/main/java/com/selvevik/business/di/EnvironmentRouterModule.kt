/*
 * Declares a Toothpick module that binds the app screen, dialog and action router interfaces to
 * their environment implementations, so any scope installing it injects those.
 */
package com.selvevik.business.di

import com.selvevik.business.navigation.environment.ActionEnvironmentRouterImpl
import com.selvevik.business.navigation.environment.AppScreenEnvironmentRouterImpl
import com.selvevik.business.navigation.environment.DialogEnvironmentRouterImpl
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Because of the lazy delegate, the module is built on first read and that one instance is reused
 * after that.
 */
val environmentRouterModule: Module by lazy {
    module {
        bind<AppScreenRouter>().to<AppScreenEnvironmentRouterImpl>()
        bind<DialogRouter>().to<DialogEnvironmentRouterImpl>()
        bind<ActionRouter>().to<ActionEnvironmentRouterImpl>()
    }
}
