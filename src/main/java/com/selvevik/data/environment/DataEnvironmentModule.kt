/*
 * Builds a Toothpick module on first access that wires the environment layer. The repository and
 * the active-environment source each get one shared instance, and EnvironmentPreferences come from
 * EnvironmentPreferencesProvider.
 */
package com.selvevik.data.environment

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.environment.source.ActiveEnvironmentDataSourceImpl
import com.selvevik.data.environment.source.EnvironmentPreferences
import com.selvevik.domain.environment.EnvironmentRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataEnvironmentAppModule: Module by lazy {
    module {
        bind<EnvironmentRepository>().toClass<EnvironmentRepositoryImpl>().singleton()

        // One shared instance matters because EnvironmentRepositoryImpl writes into this source
        // and reads its state back.
        bind<ActiveEnvironmentDataSource>().toClass<ActiveEnvironmentDataSourceImpl>().singleton()
        bind<EnvironmentPreferences>().toProvider<EnvironmentPreferencesProvider>().singleton()
    }
}
