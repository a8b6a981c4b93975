/*
 * Supplies DeviceSettingsStore to Toothpick, backed by a private SharedPreferences file; the
 * module caches the result, so get() runs once.
 */
package com.selvevik.data.device.settings

import android.content.Context
import toothpick.InjectConstructor
import javax.inject.Provider

@InjectConstructor
class DeviceSettingsStoreProvider constructor(
    private val context: Context
) : Provider<DeviceSettingsStore> {

    override fun get(): DeviceSettingsStore {
        return DeviceSettingsStore(
            context.getSharedPreferences(
                SETTINGS_FILE_NAME,
                Context.MODE_PRIVATE
            )
        )
    }

    companion object {
        private const val SETTINGS_FILE_NAME = "device_settings.pref"
    }
}
