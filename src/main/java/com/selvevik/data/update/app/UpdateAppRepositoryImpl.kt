/*
 * Produces the app-update state for whichever store the app is distributed through, gated by a
 * feature flag. The update flow watches the flag and, on each switch to enabled, collects the
 * store-specific version flow and converts it against the installed version code. The store comes
 * from the shared store source, read each time the flag turns on. A separate suspend call
 * re-triggers the RuStore refresher under the same flag.
 */
package com.selvevik.data.update.app

import com.selvevik.common.configuration.AppConfig
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.feature.flag.source.canAppUpdateEnabled
import com.selvevik.data.update.app.model.AppVersionCode
import com.selvevik.data.update.app.playstore.PlayStoreAppStateDataSource
import com.selvevik.data.update.app.rustore.RuStoreAppStateRefresher
import com.selvevik.data.update.app.rustore.RuStoreAppStateSource
import com.selvevik.domain.update.app.AppUpdateState
import com.selvevik.domain.update.app.UpdateAppRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

@InjectConstructor
class UpdateAppRepositoryImpl(
    private val playStoreAppStateDataSource: PlayStoreAppStateDataSource,
    private val featureFlagDataSource: FeatureFlagDataSource,
    private val appVersionCode: AppVersionCode,
    private val ruStoreAppStateRefresher: RuStoreAppStateRefresher,
    private val ruStoreAppStateSource: RuStoreAppStateSource,
    private val appUpdateStoreSource: AppUpdateStoreSource,
): UpdateAppRepository {

    override fun getAppUpdateStore(): AppConfig.Store = appUpdateStoreSource.store

    override fun getAppUpdateState(): Flow<AppUpdateState> {
        // distinctUntilChanged plus the filter let only a false-to-true change reach
        // transformLatest, so a repeated true never restarts collection. A later false emits
        // nothing, and the next true cancels the running store flow and starts a new one.
        return featureFlagDataSource.canAppUpdateEnabled
            .distinctUntilChanged()
            .filter { it }
            .transformLatest {
                when (appUpdateStoreSource.store) {
                    AppConfig.Store.PLAY_MARKET -> {
                        emitAll(playStoreAppStateDataSource.getPlayStoreVersionCode()
                            .map { mapPlayMarketVersionToState(it, appVersionCode) })
                    }
                    AppConfig.Store.RU_STORE -> {
                        emitAll(ruStoreAppStateSource.getState()
                            .map{ it.toAppUpdateState(appVersionCode) })
                    }
                }
            }
    }

    override suspend fun recheckRuStoreInstallation() {
        // first() reads the flag's current value once instead of observing it, so the refresh runs
        // at most one time per call.
        val isEnabled = featureFlagDataSource.canAppUpdateEnabled.first()
        if (isEnabled) {
            ruStoreAppStateRefresher.refreshState()
        }
    }

}
