/*
 * Contract for storing when the last update check ran and the Play Store version code, which is
 * read back as a flow.
 */
package com.selvevik.data.update.app.playstore

import kotlinx.coroutines.flow.Flow

interface PlayStoreAppStateDataSource {
    suspend fun getLastCheck(): Long?
    suspend fun setLastCheck(time: Long)

    fun getPlayStoreVersionCode(): Flow<Int>
    suspend fun setPlayStoreVersionCode(versionCode: Int)
}
