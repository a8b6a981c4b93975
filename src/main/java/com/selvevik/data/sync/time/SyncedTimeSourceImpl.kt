/*
 * Keeps a clock aligned with the server by storing a server time together with the elapsedRealtime
 * at which it was received, then adding the elapsed time since then. The pair is held in memory
 * and also saved to private shared preferences, so it outlasts a process restart. At construction
 * it is reloaded, or cleared when the device clock has reset. Until a valid pair exists, reads
 * fall back to the device wall clock.
 */
package com.selvevik.data.sync.time

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock

import androidx.core.content.edit

import com.selvevik.common.SyncedTimeProvider
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.data.common.getLongOrNull

import toothpick.InjectConstructor

@InjectConstructor
class SyncedTimeSourceImpl(private val context: Context) : SyncedTimeSource, SyncedTimeProvider {

    private companion object {
        @Deprecated("")
        const val KEY_SERVER_TIME_AT_SYNC = "key_server_time"
        @Deprecated("")
        const val KEY_ELAPSED_TIME_AT_SYNC = "key_elapsed_time"
    }

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("synced_time.pref", Context.MODE_PRIVATE)
    }

    private var serverTimeAtSync: Long? = null
    private var elapsedTimeAtSynced: Long? = null

    init {
        val serverTime = sharedPreferences.getLongOrNull(KEY_SERVER_TIME_AT_SYNC)
        val elapsedTime = sharedPreferences.getLongOrNull(KEY_ELAPSED_TIME_AT_SYNC)
        // A stored elapsed time ahead of the clock means the device rebooted since the sync
        if (elapsedTime != null && SystemClock.elapsedRealtime() > elapsedTime) {
            serverTimeAtSync = serverTime
            elapsedTimeAtSynced = elapsedTime
        } else {
            sharedPreferences.edit { clear() }
        }
    }

    /**
     * Example: server time 1,000,000 is set at elapsed time 5,000; a read at elapsed time 8,000
     * returns 1,003,000.
     */
    @get:Synchronized
    override val currentTimeInMillis: Long
        get() = doOnNotNull(serverTimeAtSync, elapsedTimeAtSynced) { serverTime, elapsedTime ->
            serverTime + (SystemClock.elapsedRealtime() - elapsedTime)
        } ?: System.currentTimeMillis()

    /**
     * syncTime updates memory under the lock, and the preferences are written after it, so readers
     * can see the new time before it is saved.
     */
    override fun setServerTime(timeInMillis: Long) {
        val (serverTime, elapsedTime) = syncTime(timeInMillis)
        sharedPreferences.edit {
            putLong(KEY_SERVER_TIME_AT_SYNC, serverTime)
            putLong(KEY_ELAPSED_TIME_AT_SYNC, elapsedTime)
        }
    }

    @Synchronized
    private fun syncTime(serverTimeInMillis: Long): Pair<Long, Long> {
        serverTimeAtSync = serverTimeInMillis
        elapsedTimeAtSynced = SystemClock.elapsedRealtime()
        return serverTimeAtSync!! to elapsedTimeAtSynced!!
    }
}
