/*
 * Starts update tracking for whichever store AppUpdateStoreSource resolved, handing the app
 * lifecycle to only that store's tracker.
 */
package com.selvevik.data.update.app

import androidx.lifecycle.Lifecycle
import com.selvevik.common.configuration.AppConfig
import com.selvevik.data.update.app.playstore.PlayStoreAppUpdateTracker
import com.selvevik.data.update.app.rustore.RuStoreAppUpdateTracker
import toothpick.InjectConstructor

@InjectConstructor
class AppUpdateTracker(
	private val appUpdateStoreSource: AppUpdateStoreSource,
	private val ruStoreAppUpdateTracker: RuStoreAppUpdateTracker,
	private val playStoreAppUpdateTracker: PlayStoreAppUpdateTracker
) {

	fun setup(appLifecycle: Lifecycle) {
		// Reading store here triggers the one-time installer lookup if nothing has read it yet.
		when (appUpdateStoreSource.store) {
			AppConfig.Store.PLAY_MARKET -> playStoreAppUpdateTracker.setup(appLifecycle)
			AppConfig.Store.RU_STORE -> ruStoreAppUpdateTracker.setup(appLifecycle)
		}
	}
}
