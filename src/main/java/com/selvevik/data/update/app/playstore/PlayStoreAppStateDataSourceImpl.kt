/*
 * Implements the Play Store state source on SharedPreferences and keeps each value in an in-memory
 * field, so a value found there skips the preferences read. Reads and writes switch to
 * Dispatchers.IO. The version-code flow comes from getValueAsFlow on its key.
 */
package com.selvevik.data.update.app.playstore

import android.content.SharedPreferences
import com.selvevik.data.common.getValueAsFlow
import com.selvevik.data.update.app.model.AppVersionCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class PlayStoreAppStateDataSourceImpl(
    private val prefs: SharedPreferences,
    private val appVersionCode: AppVersionCode
) : PlayStoreAppStateDataSource {

    /**
     * Null means not yet loaded or never stored, so each call reads preferences again until a
     * value exists.
     */
    private var currentLastCheck: Long? = null

    override suspend fun getLastCheck(): Long? = currentLastCheck ?: withContext(Dispatchers.IO) {
        if (prefs.contains(KEY_LAST_CHECK)) {
            // The Long.MIN_VALUE default cannot be returned because contains was checked first.
            currentLastCheck = prefs.getLong(KEY_LAST_CHECK, Long.MIN_VALUE)
        }
        return@withContext currentLastCheck
    }

    override suspend fun setLastCheck(time: Long) {
        // The cache is updated before commit(), which writes synchronously.
        withContext(Dispatchers.IO) { currentLastCheck = time; prefs.edit().putLong(KEY_LAST_CHECK, time).commit() }
    }

    private var currentVersionCode: Int? = null

    override fun getPlayStoreVersionCode(): Flow<Int> {
        return prefs.getValueAsFlow(KEY_VERSION_CODE) {
            withContext(Dispatchers.IO) {
                // With no stored key, this falls back to the injected version code and caches the
                // result.
                currentVersionCode ?: prefs.getInt(KEY_VERSION_CODE, appVersionCode.value).also { currentVersionCode = it }
            }
        }
    }

    override suspend fun setPlayStoreVersionCode(versionCode: Int) {
        withContext(Dispatchers.IO) { currentVersionCode = versionCode; prefs.edit().putInt(KEY_VERSION_CODE, versionCode).commit() }
    }

    companion object {
        private const val KEY_LAST_CHECK = "key_last_check"
        private const val KEY_VERSION_CODE = "key_play_store_version_code"
    }
}
