/*
 * Defines two Toothpick modules for the app cleaner. The plain module binds AppCleanerImpl. The
 * social module binds SocialAppCleanerImpl and the onboarding data source it needs. Both modules
 * bind the cleaning state store the same way.
 */
package com.selvevik.data.app.cleaner

import com.selvevik.social.data.onboarding.ClientOnboardingDataSource
import com.selvevik.social.data.onboarding.ClientOnboardingDataSourceProvider
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataAppCleanerAppModule by lazy {
    module {
        bind<AppCleaner>().toClass<AppCleanerImpl>().singleton()
        // providesSingleton runs the provider once, so every injection shares one store.
        bind<CleaningStateStore>().toProvider(CleaningStateStoreProvider::class).providesSingleton()
    }
}

val dataAppSocialCleanerAppModule by lazy {
    module {
        bind<ClientOnboardingDataSource>().toProvider(ClientOnboardingDataSourceProvider::class).providesSingleton()
        bind<AppCleaner>().toClass<SocialAppCleanerImpl>().singleton()
        bind<CleaningStateStore>().toProvider(CleaningStateStoreProvider::class).providesSingleton()
    }
}
