/*
 * Tags Sentry's current scope with the server chosen in the config store. It collects that flow
 * for as long as the calling coroutine runs and overwrites the "server" tag on each emission. A
 * custom server is tagged with its id and the default server with a constant label.
 */
package com.selvevik.data.logs.trackers

import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.domain.common.entity.Server
import io.sentry.Sentry
import kotlinx.coroutines.flow.collectLatest
import toothpick.InjectConstructor

@InjectConstructor
class SentryServerTracker constructor(
    private val serverConfigStore: ServerConfigStore,
) {

    suspend operator fun invoke() =
        serverConfigStore.customServer
            .collectLatest { server ->
                trackServer(server)
            }

    private fun trackServer(server: Server) {
        Sentry.configureScope { scope ->
            scope.setTag(
                SERVER_TAG_KEY,
                when (server) {
                    is Server.Custom -> server.id
                    Server.Default -> DEFAULT_SERVER_ID
                }
            )
        }
    }

    companion object {
        private const val DEFAULT_SERVER_ID = "default"
        private const val SERVER_TAG_KEY = "server"
    }
}
