/*
 * Contract for wiping app data and finishing an interrupted wipe.
 */
package com.selvevik.data.app.cleaner

interface AppCleaner {
    suspend fun clean(withKeysClean: Boolean)
    suspend fun completeInterruptedCleaning()
}
