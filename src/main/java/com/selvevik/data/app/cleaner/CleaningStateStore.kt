/*
 * Keeps a SharedPreferences marker while a cleaning runs. If the marker is present, a cleaning
 * started but never completed, and its value holds that run's withKeysClean flag.
 */
package com.selvevik.data.app.cleaner

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CleaningStateStore(
    private val sharedPreference: SharedPreferences,
) {

    /**
     * commit() writes synchronously, so the write runs on the IO dispatcher; the result is
     * commit's success flag.
     */
    suspend fun onCleaningStarted(withKeysClean: Boolean) : Boolean = withContext(Dispatchers.IO) {
        sharedPreference.edit()
            .putBoolean(KEY_STATE_CLEAR_WITH_KEYS_CLEAN, withKeysClean)
            .commit()
    }

    suspend fun onCleaningComplete() : Boolean = withContext(Dispatchers.IO)  {
        sharedPreference.edit()
            .remove(KEY_STATE_CLEAR_WITH_KEYS_CLEAN)
            .commit()
    }

    /**
     * Returns null when no marker exists, meaning no cleaning was started since the last
     * onCleaningComplete.
     */
    suspend fun getInterruptedCleaningState() : CleaningStateDto? = withContext(Dispatchers.IO) {
        if (!sharedPreference.contains(KEY_STATE_CLEAR_WITH_KEYS_CLEAN))
            return@withContext null

        CleaningStateDto(withKeysClean = sharedPreference.getBoolean(KEY_STATE_CLEAR_WITH_KEYS_CLEAN, false))
    }

    private companion object {
        @Deprecated("")
        const val KEY_STATE_CLEAR_WITH_KEYS_CLEAN = "state_withKeysClean"
    }
}
