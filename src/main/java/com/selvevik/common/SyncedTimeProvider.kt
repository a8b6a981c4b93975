package com.selvevik.common

interface SyncedTimeProvider {
    /**
     * A property getter, so each read may return a new value.
     */
    val currentTimeInMillis: Long
}
