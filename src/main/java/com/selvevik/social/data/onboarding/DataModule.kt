/*
 * Registers the onboarding data source and repository in a Toothpick module. Both are built by
 * their providers as singletons.
 */
package com.selvevik.social.data.onboarding

import com.selvevik.social.domain.onboarding.ClientOnboardingRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * lazy builds the module on first access and reuses it afterwards.
 */
val dataClientOnboardingAppModule by lazy {
    module {
        // One SharedPreferences-backed source is shared, including by the repository provider.
        bind<ClientOnboardingDataSource>().toProvider(ClientOnboardingDataSourceProvider::class).providesSingleton()
        bind<ClientOnboardingRepository>()
            .toProvider(ClientOnboardingRepositoryProvider::class)
            .providesSingleton()
    }
}
