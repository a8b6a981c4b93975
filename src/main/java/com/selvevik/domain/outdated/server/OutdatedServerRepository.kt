/*
 * Domain contract for outdated-server status, offered as a stream, a synchronous value and a
 * suspending check.
 */
package com.selvevik.domain.outdated.server

import kotlinx.coroutines.flow.Flow

interface OutdatedServerRepository {

    val outdatedServerState: Flow<Boolean>
    val outdatedServerStateOnce: Boolean

    suspend fun checkOutdatedServerState(): Boolean

}
