/*
 * Supplies the Play Core AppUpdateManager built from the injected Context; DataModule caches the
 * first result as a singleton.
 */
package com.selvevik.data.update.app

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class PlayMarketAppUpdateManagerProvider(
    private val context: Context
) : Provider<AppUpdateManager> {

    override fun get(): AppUpdateManager {
        return AppUpdateManagerFactory
            .create(context)
    }
}
