/*
 * Persists the incoming ringtone as its enum constant name in SharedPreferences, doing each read
 * and write on the IO dispatcher; a missing or unknown value reads back as DEFAULT.
 */
package com.selvevik.data.device.settings

import android.content.SharedPreferences
import com.selvevik.domain.device.settings.entity.IncomingRingtone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceSettingsStore constructor(
    private val sharedPreferences: SharedPreferences
) {

    suspend fun setIncomingRingtone(incomingRingtone: IncomingRingtone) =
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .putString(KEY_INCOMING_RINGTONE, incomingRingtone.name)
                .commit()
        }

    suspend fun getIncomingRingtone() = withContext(Dispatchers.IO) {
        if (sharedPreferences.contains(KEY_INCOMING_RINGTONE)) {
            val incomingRingtoneName =
                sharedPreferences.getString(KEY_INCOMING_RINGTONE, null)

            // A null value or a name matching no current constant finds nothing here, so DEFAULT
            // is returned.
            val incomingRingtone = IncomingRingtone.values().firstOrNull {
                it.name == incomingRingtoneName
            }
            incomingRingtone ?: IncomingRingtone.DEFAULT
        } else {
            IncomingRingtone.DEFAULT
        }
    }

    companion object {
        private const val KEY_INCOMING_RINGTONE = "key_incoming_ringtone"
    }
}
