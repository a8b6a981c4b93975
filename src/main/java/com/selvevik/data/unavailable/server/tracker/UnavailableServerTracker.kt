/*
 * Watches the server-unavailable flag and stops the active call each time the flag reports true.
 */
package com.selvevik.data.unavailable.server.tracker

import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class UnavailableServerTracker(
	private val activeCallHandler: ActiveCallHandler,
	private val clientPropertiesDataSource: ClientPropertiesDataSource
) {

	/**
	 * Suspends for as long as the flow keeps emitting; false values are ignored.
	 */
	suspend operator fun invoke() {
		clientPropertiesDataSource.unavailableServerState.collect { isServerUnavailable ->
			if (isServerUnavailable) {
				dropActiveCall()
			}
		}
	}

	private suspend fun dropActiveCall() {
		// The stop runs on the Default dispatcher, and collection waits for it to finish before
		// taking the next value.
		withContext(Dispatchers.Default) {
			activeCallHandler.stopActiveCall(CallDto.NoCall)
		}
	}
}
