/*
 * Works out which app store installed the app by asking the package manager for the installer
 * package name, and keeps the matching AppConfig.Store.
 */
package com.selvevik.data.update.app

import android.content.Context
import android.os.Build
import com.selvevik.common.configuration.AppConfig
import toothpick.InjectConstructor

@InjectConstructor
class AppUpdateStoreSource(
    private val appConfig: AppConfig,
    private val context: Context
) {

    /**
     * Computed once on first access; an unknown or missing installer falls back to
     * appConfig.defaultStore.
     */
    val store: AppConfig.Store by lazy {
        when (getInstallingAppPackageName()) {
            PLAY_MARKET_PACKAGE_NAME -> AppConfig.Store.PLAY_MARKET
            RU_STORE_PACKAGE_NAME -> AppConfig.Store.RU_STORE
            else -> appConfig.defaultStore
        }
    }


    /**
     * Any exception from the package manager is swallowed and yields null, which then selects the
     * default store.
     */
    private fun getInstallingAppPackageName(): String? = with(context) {
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(packageName)
            }
        }.getOrNull()
    }


    //region DEFINITIONS
    private companion object {
        const val PLAY_MARKET_PACKAGE_NAME = "com.android.vending"
        const val RU_STORE_PACKAGE_NAME = "ru.vk.store"
    }
    //endregion
}
