/*
 * Keeps the RuStore app state and the last-check time in SharedPreferences, with an in-memory copy
 * of each. Reads return the cached value when present and otherwise read preferences on the IO
 * dispatcher. Writes set the cache first, then commit synchronously. The state is stored as two
 * boolean flags plus a version code, which getStateOnce rebuilds in a fixed order for the getState
 * flow.
 */
package com.selvevik.data.update.app.rustore

import android.content.SharedPreferences
import com.selvevik.data.common.getBooleanOrError
import com.selvevik.data.common.getIntOrError
import com.selvevik.data.common.getValueAsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

internal class RuStoreAppStateSourceImpl(
    private val preferences: SharedPreferences
) : RuStoreAppStateSource {

    private companion object {
        const val KEY_LAST_CHECK = "key_last_check"
        const val KEY_RUSTORE_UNSUPPORTED = "key_rustore_unsupported"
        const val KEY_RUSTORE_IS_NOT_INSTALLED = "key_no_rustore"
        const val KEY_VERSION_CODE = "key_rustore_version_code"
    }

    /**
     * Null means either not yet loaded or never stored; once set, preferences are no longer read
     * for this value.
     */
    private var lastCheckCache: Long? = null
    private var stateCache: RuStoreAppStateDto? = null

    /**
     * Returns null when the key was never written; the MIN_VALUE default is never used because
     * contains is checked first.
     */
    override suspend fun getLastCheck(): Long? = lastCheckCache ?: withContext(Dispatchers.IO) {
        if (preferences.contains(KEY_LAST_CHECK)) {
            lastCheckCache = preferences.getLong(KEY_LAST_CHECK, Long.MIN_VALUE)
        }
        lastCheckCache
    }

    override suspend fun setLastCheck(timeInMillis: Long) {
        withContext(Dispatchers.IO) {
            lastCheckCache = timeInMillis
            preferences.edit()
                .putLong(KEY_LAST_CHECK, timeInMillis)
                .commit()
        }
    }

    override suspend fun setState(state: RuStoreAppStateDto) {
        withContext(Dispatchers.IO) {
            stateCache = state
            with(preferences.edit()) {
                when (state) {
                    // Only this flag is written, since the reader checks it first and ignores the
                    // other keys when it is true.
                    RuStoreAppStateDto.Unknown.RuStoreNotInstalled -> {
                        putBoolean(KEY_RUSTORE_IS_NOT_INSTALLED, true)
                    }

                    RuStoreAppStateDto.Unknown.RuStoreUnsupported -> {
                        // Clearing this flag makes the reader go on to the unsupported flag.
                        putBoolean(KEY_RUSTORE_IS_NOT_INSTALLED, false)
                        putBoolean(KEY_RUSTORE_UNSUPPORTED, true)
                    }

                    is RuStoreAppStateDto.Version -> {
                        putBoolean(KEY_RUSTORE_IS_NOT_INSTALLED, false)
                        putBoolean(KEY_RUSTORE_UNSUPPORTED, false)
                        putInt(KEY_VERSION_CODE, state.actualVersionCode)
                    }
                }
            }.commit()
        }
    }

    override fun getState(): Flow<RuStoreAppStateDto> = preferences
        .getValueAsFlow { getStateOnce(preferences) }
        .filterNotNull()
        .distinctUntilChanged()

    /**
     * A stored state is recognised by the not-installed key; without it the result is null, which
     * getState filters out. Flags false and false with code 5 rebuild Version(5).
     */
    private suspend fun getStateOnce(prefs: SharedPreferences): RuStoreAppStateDto? {
        return stateCache ?: withContext(Dispatchers.IO) {
            Unit.takeIf { prefs.contains(KEY_RUSTORE_IS_NOT_INSTALLED) }
                ?.let {
                    when {
                        prefs.getBooleanOrError(KEY_RUSTORE_IS_NOT_INSTALLED) -> RuStoreAppStateDto.Unknown.RuStoreNotInstalled
                        prefs.getBooleanOrError(KEY_RUSTORE_UNSUPPORTED) -> RuStoreAppStateDto.Unknown.RuStoreUnsupported
                        else -> RuStoreAppStateDto.Version(prefs.getIntOrError(KEY_VERSION_CODE))
                    }
                }
        }
    }
}
