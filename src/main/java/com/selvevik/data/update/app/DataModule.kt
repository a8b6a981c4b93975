/*
 * Lazily builds the Toothpick module that wires the app-update data layer: store managers, version
 * code, store detection, per-store state sources and trackers, and the repository. Providers build
 * the managers and sources, and providesSingleton keeps the instance each one returns for reuse.
 */
package com.selvevik.data.update.app

import com.google.android.play.core.appupdate.AppUpdateManager
import com.selvevik.data.update.app.model.AppVersionCode
import com.selvevik.data.update.app.playstore.PlayStoreAppStateDataSource
import com.selvevik.data.update.app.playstore.PlayStoreAppUpdateTracker
import com.selvevik.data.update.app.rustore.RuStoreAppStateSource
import com.selvevik.data.update.app.rustore.RuStoreAppUpdateTracker
import com.selvevik.domain.update.app.UpdateAppRepository
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataUpdateAppModule by lazy {
    module {
        bind<AppUpdateManager>()
            .toProvider<PlayMarketAppUpdateManagerProvider>()
            .providesSingleton()

        // The version code is read once from the package manager and shared, including with
        // UpdateAppDataSourceProvider.
        bind<AppVersionCode>()
            .toProvider<AppVersionCodeProvider>()
            .providesSingleton()

        // Singleton, so the installer lookup behind store runs at most once.
        bind<AppUpdateStoreSource>()
            .singleton()

        bind<PlayStoreAppStateDataSource>()
            .toProvider<UpdateAppDataSourceProvider>()
            .providesSingleton()

        bind<PlayStoreAppUpdateTracker>()
            .singleton()

        bind<UpdateAppRepository>()
            .to<UpdateAppRepositoryImpl>()
            .singleton()

        bind<RuStoreAppStateSource>()
            .toProvider<RuStoreAppUpdatesSourceProvider>()
            .providesSingleton()

        bind<RuStoreAppUpdateTracker>()
            .singleton()

        bind<RuStoreAppUpdateManager>()
            .toProvider<RuStoreAppUpdateManagerProvider>()
            .providesSingleton()
    }
}
