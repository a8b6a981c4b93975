/*
 * Stores two boolean flags, one for performance and one for network-error reporting, in
 * SharedPreferences, with an in-memory cache in front of each. Setters update the cache before
 * writing, and getters fall back to the stored value, which defaults to false, then fill the
 * cache. The flow emits the performance flag at once and again whenever its key changes.
 */
package com.selvevik.data.logs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import toothpick.InjectConstructor

@InjectConstructor
class FirebaseLoggerDataSource(
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Null means the flag has not been read yet. Each instance has its own cache, so writes made
     * through another instance are not seen.
     */
    private var cachedPerformanceEnabled: Boolean? = null
    private var cachedReportNetworkErrors: Boolean? = null

    fun setPerformanceEnabled(value: Boolean) {
        cachedPerformanceEnabled = value
        // edit without commit applies the write asynchronously, so the cache is what makes the new
        // value visible at once.
        sharedPreferences.edit { putBoolean(KEY_PERFORMANCE, value) }
    }

    fun isPerformanceEnabled(): Boolean = cachedPerformanceEnabled
        ?: sharedPreferences.getBoolean(KEY_PERFORMANCE, false)
            .also { cachedPerformanceEnabled = it }

    fun setNeedReportNetworkErrors(value: Boolean) {
        cachedReportNetworkErrors = value
        sharedPreferences.edit { putBoolean(KEY_ERRORS, value) }
    }

    fun getNeedReportNetworkErrors(): Boolean = cachedReportNetworkErrors
        ?: sharedPreferences.getBoolean(KEY_ERRORS, false)
            .also { cachedReportNetworkErrors = it }

    fun getPerformanceEnabled(): Flow<Boolean> {
        return callbackFlow {
            val source = this@FirebaseLoggerDataSource
            // Sends the current value first, so a collector gets a value without waiting for a
            // change.
            trySend(source.isPerformanceEnabled())

            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                when (key) {
                    KEY_PERFORMANCE -> {
                        // Reads through the cache, which setPerformanceEnabled updates before the
                        // write that triggers this listener.
                        trySend(source.isPerformanceEnabled())
                    }
                }
            }
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    companion object {
        private const val KEY_PERFORMANCE = "KEY_PERFORMANCE"
        private const val KEY_ERRORS = "KEY_ERRORS"
    }
}
