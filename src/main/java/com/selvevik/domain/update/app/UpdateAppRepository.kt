/*
 * Contract for app update data: a Flow of update states, a synchronous store lookup and a
 * suspending installation recheck.
 */
package com.selvevik.domain.update.app

import com.selvevik.common.configuration.AppConfig

import kotlinx.coroutines.flow.Flow

interface UpdateAppRepository {
    fun getAppUpdateState(): Flow<AppUpdateState>
    suspend fun recheckRuStoreInstallation()
    fun getAppUpdateStore(): AppConfig.Store
}
