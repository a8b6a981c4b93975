/*
 * Declares a lazily built Toothpick module that binds the vibration helper, auto-pinner and call
 * options view model as singletons in whichever scope installs it.
 */
package com.selvevik.ui.calls

import com.selvevik.ui.calls.notification.VibrationHelper
import com.selvevik.ui.calls.screen.CallOptionsViewModel
import com.selvevik.ui.calls.screen.group.AutoPinner

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val uiCallsAppModule: Module by lazy {
    module {

        bind<VibrationHelper>()
            .singleton()

        bind<AutoPinner>()
            .singleton()

        bind<CallOptionsViewModel>()
            .singleton()
    }
}
