/*
 * A Toothpick Provider that gets an SSEClient by asking the shared SSEClientProvider for the
 * client of the injected environment's account environment.
 */
package com.selvevik.data.sse

import com.selvevik.data.sse.receiving.SSEClient
import com.selvevik.data.sse.receiving.SSEClientProvider
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class SSEClientDIProvider(
    private val sseClientProvider: SSEClientProvider,
    private val environment: Environment,
) : Provider<SSEClient> {

    /**
     * Delegates again on every call, so any reuse of clients comes from SSEClientProvider.
     */
    override fun get(): SSEClient = sseClientProvider.getClient(environment.getAccountEnvironment())

}
