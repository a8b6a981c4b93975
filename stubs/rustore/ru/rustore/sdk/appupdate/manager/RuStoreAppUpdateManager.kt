// Stand-in for the RuStore SDK's update manager (ru.rustore.sdk.appupdate.manager; the SDK is not
// served by any registry here). See RuStoreAppUpdateManagerFactory for what it answers.
package ru.rustore.sdk.appupdate.manager

import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.core.tasks.Task

/**
 * The SDK's manager also starts and completes update flows; this one only reports info.
 */
interface RuStoreAppUpdateManager {
    /** Asks RuStore which version of this app it offers. */
    fun getAppUpdateInfo(): Task<AppUpdateInfo>
}
