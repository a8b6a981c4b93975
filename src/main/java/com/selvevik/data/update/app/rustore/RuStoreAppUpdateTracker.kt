/*
 * Keeps RuStore update state refreshed while the app runs, but only when the canAppUpdateEnabled
 * flag is on. setup refreshes once right away, then re-reads the flag each time the app lifecycle
 * reaches STARTED and refreshes again only if the last check is over an hour old. Every refresh is
 * followed by saving the current time in RuStoreAppStateSource, so the hourly timeout counts from
 * the latest refresh.
 */
package com.selvevik.data.update.app.rustore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.feature.flag.source.canAppUpdateEnabled
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class RuStoreAppUpdateTracker(
    private val featureFlagDataSource: FeatureFlagDataSource,
    private val ruStoreAppStateSource: RuStoreAppStateSource,
    private val ruStoreAppStateRefresher: RuStoreAppStateRefresher,
    private val exceptionHandler: ExceptionHandler,
) {

    fun setup(appLifecycle: Lifecycle) {
        appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
                // first() takes only the current flag value, so this startup refresh skips the
                // timeout check.
                val isFlagAllow = featureFlagDataSource.canAppUpdateEnabled.first()

                if (isFlagAllow) {
                    ruStoreAppStateRefresher.refreshState()
                    refreshLastCheckTime()
                }

                appLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Collection restarts on every STARTED, so the first true passes
                    // distinctUntilChanged again; after that, only a false-to-true change gets
                    // through.
                    featureFlagDataSource.canAppUpdateEnabled
                        .catchAll(exceptionHandler)
                        .distinctUntilChanged()
                        .filter { it } // updating enabled
                        .filter { isTimeout() }
                        .collect {
                            ruStoreAppStateRefresher.refreshState()
                            refreshLastCheckTime()
                        }
                }
        }
    }

    private suspend fun isTimeout(): Boolean {
        val timestamp = ruStoreAppStateSource.getLastCheck()
        return if (timestamp != null) {
            // With the last check 59 minutes ago, 3,540,000 is not over 3,600,000, so no refresh;
            // a null timestamp always refreshes.
            System.currentTimeMillis() - timestamp > CHECK_UPDATE_TIMEOUT
        } else {
            true
        }
    }

    private suspend fun refreshLastCheckTime() = ruStoreAppStateSource
        .setLastCheck(System.currentTimeMillis())

    companion object {
        /**
         * Перезапрашиваем обновление не чаще, чем раз в час
         */
        private const val CHECK_UPDATE_TIMEOUT = 1 * 60 * 60 * 1000L // 1 hour
    }
}
