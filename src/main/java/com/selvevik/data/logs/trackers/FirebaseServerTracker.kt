/*
 * Records which server the app is using as a Crashlytics custom key, so crash reports show the
 * server in use. Invoking the tracker collects the config store's server flow and overwrites the
 * key on each emission.
 */
package com.selvevik.data.logs.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.domain.common.entity.Server
import kotlinx.coroutines.flow.collectLatest
import toothpick.InjectConstructor

@InjectConstructor
class FirebaseServerTracker constructor(
    private val serverConfigStore: ServerConfigStore,
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled, so callers launch
     * it in a coroutine of its own.
     */
    suspend operator fun invoke() =
        serverConfigStore.customServer
            .collectLatest { server ->
                trackServer(server)
            }

    private fun trackServer(server: Server) {
        FirebaseCrashlytics.getInstance().setCustomKey(
            SERVER_TAG_KEY,
            when (server) {
                is Server.Custom -> server.id
                // The `when` is used as an expression, so it must cover every Server case; a
                // custom server reports its id and the default server reports a fixed label.
                Server.Default -> DEFAULT_SERVER_ID
            }
        )
    }

    companion object {
        private const val DEFAULT_SERVER_ID = "default"
        private const val SERVER_TAG_KEY = "server"
    }
}
