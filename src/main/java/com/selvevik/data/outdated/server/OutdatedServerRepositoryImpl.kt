/*
 * Implements OutdatedServerRepository by pairing an on-demand check with stored state.
 * checkOutdatedServerState runs the blocking checker against the currently selected custom server.
 * The state properties only read what client properties already hold.
 */
package com.selvevik.data.outdated.server

import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.domain.outdated.server.OutdatedServerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class OutdatedServerRepositoryImpl(
    private val clientPropertiesDataSource: ClientPropertiesDataSource,
    private val outdatedServerChecker: OutdatedServerChecker,
    private val serverConfigStore: ServerConfigStore
) : OutdatedServerRepository {

    override suspend fun checkOutdatedServerState(): Boolean {
        // The checker call is blocking, so it runs on the IO dispatcher rather than on the calling
        // coroutine's thread.
        return withContext(Dispatchers.IO) {
            outdatedServerChecker.checkOutdatedServerStateBlocking(
                serverConfigStore.customServer.value
            )
        }
    }

    override val outdatedServerState: Flow<Boolean> get() {
        return clientPropertiesDataSource.outdatedServerState
    }

    override val outdatedServerStateOnce: Boolean get() {
        return clientPropertiesDataSource.outdatedServerStateOnce
    }
}
