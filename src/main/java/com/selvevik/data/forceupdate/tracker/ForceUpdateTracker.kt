/*
 * Watches the need-force-update stream and, on each true emission, stops the active call by
 * handing CallDto.NoCall to ActiveCallHandler; false emissions are ignored, and invoke returns
 * only when the stream completes.
 */
package com.selvevik.data.forceupdate.tracker

import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class ForceUpdateTracker(
    private val activeCallHandler: ActiveCallHandler,
    private val clientPropertiesDataSource: ClientPropertiesDataSource
) {
    suspend operator fun invoke() {
        clientPropertiesDataSource.needForceUpdate
            .collect{ needForceUpdate ->
                    if (needForceUpdate){
                        dropActiveCall()
                    }
            }
    }

    /**
     * Moves the stop call onto Dispatchers.Default; collection waits for it to finish before
     * taking the next value.
     */
    private suspend fun dropActiveCall(): Unit = withContext(Dispatchers.Default){
        activeCallHandler.stopActiveCall(CallDto.NoCall)
    }
}
