// Stand-in for the RuStore SDK's entry point (ru.rustore.sdk.appupdate.manager.factory; the SDK is not
// served by any registry here). There is no RuStore app on this machine: every request fails with
// RuStoreNotInstalledException, the way the SDK answers on a device without RuStore. Only a test may
// put a store in place, through [installedStore].
package ru.rustore.sdk.appupdate.manager.factory

import android.content.Context
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.tasks.Task

object RuStoreAppUpdateManagerFactory {

    /** What the RuStore app on this machine offers; null (the default) when none is installed. */
    @Volatile
    var installedStore: AppUpdateInfo? = null

    /**
     * The context is ignored here, while the SDK's factory needs it to reach the RuStore app.
     */
    @Suppress("UNUSED_PARAMETER")
    fun create(context: Context): RuStoreAppUpdateManager = object : RuStoreAppUpdateManager {
        override fun getAppUpdateInfo(): Task<AppUpdateInfo> = Task.of {
            installedStore ?: throw RuStoreNotInstalledException()
        }
    }
}
