/*
 * Builds the ClientPropertiesDataSource for injection. It opens a private SharedPreferences file
 * and passes appInfo.appVersionSuffixLess as the version string that the force-update flag is
 * matched against. Each get() call returns a new instance.
 */
package com.selvevik.data.client.properties

import android.content.Context

import com.selvevik.common.AppInfo

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class ClientPropertiesDataSourceProvider(
    private val context: Context,
    private val appInfo: AppInfo
) : Provider<ClientPropertiesDataSource> {
    override fun get(): ClientPropertiesDataSource {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        val appVersionSuffixLess = appInfo.appVersionSuffixLess
        return ClientPropertiesDataSourceImpl(sharedPreferences, appVersionSuffixLess)
    }

    private companion object {
        /**
         * Every instance opens this same file, so they all see the same stored flags.
         */
        const val SHARED_PREFERENCES_FILE_NAME = "client_properties_preferences.pref"
    }
}
