/*
 * Declares suspend storage for per-account session state: the last active workspace id, where null
 * clears it, and a list of workspace ids recorded at logout.
 */
package com.selvevik.data.space.source

import com.selvevik.domain.environment.entity.AccountEnvironment

interface LastSessionStateDataSource {

    suspend fun setActiveWorkspaceId(
        accountEnvironment: AccountEnvironment,
        activeWorkspaceId: Long?,
    )
    suspend fun getActiveWorkspaceId(
        accountEnvironment: AccountEnvironment,
    ): Long?

    suspend fun setLogoutWorkspaceIds(
        accountEnvironment: AccountEnvironment,
        logoutWorkspaceIds: List<Long>,
    )
    suspend fun getLogoutWorkspaceIds(
        accountEnvironment: AccountEnvironment,
    ): List<Long>
}
