/*
 * Ends the active call whenever client properties report the server as outdated.
 */
package com.selvevik.data.outdated.server.tracker

import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import toothpick.InjectConstructor

@InjectConstructor
internal class OutdatedServerTracker(
    private val activeCallHandler: ActiveCallHandler,
    private val clientPropertiesDataSource: ClientPropertiesDataSource
) {
    /**
     * Suspends for as long as the flow keeps emitting, occupying the caller's coroutine. Each true
     * emission stops the active call and false emissions are ignored.
     */
    suspend operator fun invoke() {
        clientPropertiesDataSource.outdatedServerState.collect { isOutdated ->
            if (isOutdated) {
                dropActiveCall()
            }
        }
    }

    private suspend fun dropActiveCall() {
        // Collection of the next state waits until stopping the call on the Default dispatcher
        // returns.
        withContext(Dispatchers.Default) {
            activeCallHandler.stopActiveCall(CallDto.NoCall)
        }
    }
}
