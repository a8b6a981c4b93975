/*
 * Registers the feature-flag data bindings: the data source comes from a provider whose result is
 * cached, and the repository is a singleton.
 */
package com.selvevik.data.feature.flag

import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.domain.feature.flag.FeatureFlagRepository

import toothpick.ktp.binding.module

val dataFeatureFlagAppModule by lazy {
    module {
        bind<FeatureFlagDataSource>().toProvider<FeatureFlagDataSourceProvider>().providesSingleton()
        bind<FeatureFlagRepository>().to<FeatureFlagRepositoryImpl>().singleton()
    }
}
