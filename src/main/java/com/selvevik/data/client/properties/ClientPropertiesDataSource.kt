/*
 * Declares three client flags (force update, outdated server, unavailable server). Each flag has a
 * setter, a one-shot Boolean read and a Flow of its current value.
 */
package com.selvevik.data.client.properties

import kotlinx.coroutines.flow.Flow

interface ClientPropertiesDataSource {
    fun setForceUpdateState(needForceUpdate: Boolean)
    val forceUpdateState: Boolean
    val needForceUpdate: Flow<Boolean>

    fun setOutdatedServerState(isOutdatedServer: Boolean)
    val outdatedServerState: Flow<Boolean>
    val outdatedServerStateOnce: Boolean

    fun setUnavailableServerState(isUnavailableServer: Boolean)
    val unavailableServerState: Flow<Boolean>
    val unavailableServerStateOnce: Boolean
}
