/*
 * Keeps call-history paging state (two ids and an empty-history flag) in SharedPreferences, with
 * an in-memory copy of each. Each getter returns the cached value if it is non-null; otherwise it
 * reads the preference on the IO dispatcher and caches the result. Each setter writes with commit
 * on IO and then updates the cache. clear wipes the whole file and resets all three caches.
 */
package com.selvevik.data.calls.history

import android.content.SharedPreferences
import com.selvevik.data.common.getBooleanOrNull
import com.selvevik.data.common.getLongOrNull
import com.selvevik.data.db.app.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallsHistoryLoadingStateStore(
    private val appDB: AppDB,
    private val sharedPreference: SharedPreferences,
) {

    private companion object {
        const val KEY_MIN_ID_AVAILABLE_TO_LOAD = "minIdAvailableToLoad"
        const val KEY_IS_EMPTY_HISTORY = "isEmptyHistory"
        const val KEY_MIN_LOADED_ID_FROM_SERVER = "minLoadedIdFromServer"
    }

    /**
     * Lazy, so the database is opened only when a key is first built, not at construction.
     */
    private val dbVersion by lazy { appDB.openHelper.readableDatabase.version }

    /**
     * Null means not loaded yet or nothing stored. Getters cache only what they read, so an absent
     * key is read from preferences again on every call.
     */
    private var _minIdAvailableToLoad: Long? = null
    private var _isEmptyHistory: Boolean? = null
    private var _minLoadedIdFromServer: Long? = null

    // Keys are scoped to the database version, so stored state from an older schema is ignored.
    private fun addDbVersion(key: String): String {
        // For example, version 5 and KEY_IS_EMPTY_HISTORY give "db5_isEmptyHistory".
        return "db${dbVersion}_$key"
    }

    internal suspend fun getMinIdAvailableToLoad(): Long? {
        _minIdAvailableToLoad?.let { return it }

        return withContext(Dispatchers.IO) {
            sharedPreference.getLongOrNull(addDbVersion(KEY_MIN_ID_AVAILABLE_TO_LOAD))
                .also { _minIdAvailableToLoad = it }
        }
    }

    internal suspend fun saveMinIdAvailableToLoad(value: Long) {
        // Skips the write only when the cache already holds this value. Before the first read the
        // cache is null, so an identical stored value is still rewritten.
        if (_minIdAvailableToLoad == value) return

        withContext(Dispatchers.IO) {
            sharedPreference.edit()
                .putLong(addDbVersion(KEY_MIN_ID_AVAILABLE_TO_LOAD), value)
                .commit()
        }
        // Set only after commit returns, so a concurrent getter may still see the old value.
        _minIdAvailableToLoad = value
    }

    internal suspend fun getMinLoadedIdFromServer(): Long? {
        _minLoadedIdFromServer?.let { return it }

        return withContext(Dispatchers.IO) {
            sharedPreference.getLongOrNull(addDbVersion(KEY_MIN_LOADED_ID_FROM_SERVER))
                .also { _minLoadedIdFromServer = it }
        }
    }

    internal suspend fun saveMinLoadedIdFromServer(value: Long) {
        if (_minLoadedIdFromServer == value) return

        withContext(Dispatchers.IO) {
            sharedPreference.edit()
                .putLong(addDbVersion(KEY_MIN_LOADED_ID_FROM_SERVER), value)
                .commit()
        }
        _minLoadedIdFromServer = value
    }

    internal suspend fun isEmptyHistory(): Boolean? {
        _isEmptyHistory?.let { return it }

        return withContext(Dispatchers.IO) {
            sharedPreference.getBooleanOrNull(addDbVersion(KEY_IS_EMPTY_HISTORY))
                .also { _isEmptyHistory = it }
        }
    }

    internal suspend fun setIsEmptyHistory(isEmpty: Boolean) {
        if (_isEmptyHistory == isEmpty) return

        withContext(Dispatchers.IO) {
            sharedPreference.edit()
                .putBoolean(addDbVersion(KEY_IS_EMPTY_HISTORY), isEmpty)
                .commit()
        }
        _isEmptyHistory = isEmpty
    }

    suspend fun clear() {
        withContext(Dispatchers.IO) {
            // Removes every key in the file, including keys of other database versions.
            sharedPreference.edit().clear().commit()
        }
        _minIdAvailableToLoad = null
        _minLoadedIdFromServer = null
        _isEmptyHistory = null
    }
}
