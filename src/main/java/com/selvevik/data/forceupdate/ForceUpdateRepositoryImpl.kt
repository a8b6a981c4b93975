/*
 * Implements ForceUpdateRepository by delegation: the network check goes to ForceUpdateChecker
 * with the current custom server, while the cached flag and its stream come from
 * ClientPropertiesDataSource, so the repository holds no state of its own.
 */
package com.selvevik.data.forceupdate

import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.domain.forceupdate.ForceUpdateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class ForceUpdateRepositoryImpl(
    private val forceUpdateChecker: ForceUpdateChecker,
    private val clientPropertiesDataSource: ClientPropertiesDataSource,
    private val serverConfigStore: ServerConfigStore
) : ForceUpdateRepository {
    /**
     * Suspends on Dispatchers.IO until the checker returns; customServer.value is read once per
     * call, so a later server change does not affect a check already running.
     */
    override suspend fun checkForceUpdate(): Boolean = withContext(Dispatchers.IO) {
        forceUpdateChecker.checkForceUpdateBlocking(serverConfigStore.customServer.value)
    }

    override val forceUpdate: Boolean get() = clientPropertiesDataSource.forceUpdateState

    override fun subscribeState(): Flow<Boolean> = clientPropertiesDataSource.needForceUpdate
}
