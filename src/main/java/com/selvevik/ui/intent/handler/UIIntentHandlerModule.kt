package com.selvevik.ui.intent.handler

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Lazily built Toothpick module that binds the supervisor interface to one shared
 * IntentHandlersSupervisorImpl instance.
 */
val uiIntentHandlerAppModule: Module by lazy {
    module {
        bind<IntentHandlersSupervisor>()
            .toClass<IntentHandlersSupervisorImpl>()
            .singleton()
    }
}
