/*
 * Registers a Toothpick module, built lazily on first access, that binds EnvironmentCleaner to a
 * single shared EnvironmentCleanerImpl.
 */
package com.selvevik.data.environment.cleaner

import com.selvevik.data.environment.EnvironmentCleaner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataEnvironmentCleanerAppModule by lazy {
    module {
        bind<EnvironmentCleaner>().to<EnvironmentCleanerImpl>().singleton()
    }
}
