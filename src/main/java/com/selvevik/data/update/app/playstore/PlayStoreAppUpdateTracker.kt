/*
 * Stores the Play Store's available version code and the time it was checked, gated by a feature
 * flag. setup launches one coroutine in the app lifecycle scope. It checks once at once if the
 * flag's first value is true. Then, while the lifecycle is at least STARTED, it rechecks each time
 * the flag turns true and the stored check is over an hour old.
 */
package com.selvevik.data.update.app.playstore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.feature.flag.source.canAppUpdateEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class PlayStoreAppUpdateTracker(
    private val featureFlagDataSource: FeatureFlagDataSource,
    private val playStoreAppStateDataSource: PlayStoreAppStateDataSource,
    private val appUpdateManager: AppUpdateManager,
    private val exceptionHandler: ExceptionHandler
) {

    fun setup(appLifecycle: Lifecycle) {
        appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
            if (featureFlagDataSource.canAppUpdateEnabled.first()) {
                checkUpdate(System.currentTimeMillis())
            }

            // Collection restarts on every return to STARTED, and distinctUntilChanged starts
            // fresh each time, so a flag that is still true is seen again.
            appLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                featureFlagDataSource.canAppUpdateEnabled
                    .catchAll(exceptionHandler)
                    .distinctUntilChanged()
                    .filter { it }
                    .collect {
                        val currentMillis = System.currentTimeMillis()
                        val lastCheck = playStoreAppStateDataSource.getLastCheck()
                        // A null lastCheck means no check is stored, so one runs. Example:
                        // lastCheck 1_000_000 and now 3_000_000 gives a 2_000_000 ms gap, which is
                        // within 3_600_000, so the check is skipped.
                        if (lastCheck != null && currentMillis - lastCheck <= CHECK_UPDATE_TIMEOUT) {
                            return@collect
                        } else {
                            checkUpdate(currentMillis)
                        }
                    }
            }
        }
    }

    private suspend fun checkUpdate(currentTime: Long) = withContext(Dispatchers.IO) {
        try {
            val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
            playStoreAppStateDataSource.setPlayStoreVersionCode(appUpdateInfo.availableVersionCode())
            // The time is saved only after a successful request, so a failed check does not hold
            // back the next one.
            playStoreAppStateDataSource.setLastCheck(currentTime)
        } catch (e: InstallException) {
            // A rethrown exception leaves collect and ends the coroutine started in setup, which
            // then goes to ExceptionHandlers.default.
            if (e.canUpdateAppOnThisDevice()) throw e
        }
    }

    private fun InstallException.canUpdateAppOnThisDevice(): Boolean {
        return when (errorCode) {
            // Failures with these error codes are not rethrown
            in arrayOf(-10, -9, -5, -3) -> false

            else -> true
        }
    }

    companion object {
        /**
         * 60 * 60_000 = 3_600_000 ms.
         */
        private const val CHECK_UPDATE_TIMEOUT = 60 * 60_000L // every one hour
    }
}
