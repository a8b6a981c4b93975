/*
 * Write side of the synced clock: records a server time reading.
 */
package com.selvevik.data.sync.time

interface SyncedTimeSource {

    fun setServerTime(timeInMillis: Long)
}
