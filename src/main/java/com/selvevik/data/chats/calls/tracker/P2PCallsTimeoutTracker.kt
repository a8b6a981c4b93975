/*
 * Ends a P2P call that waits for an opponent for more than a minute. invoke watches the active
 * call status, and each Active call that is still waiting starts a 60-second wait. When the wait
 * ends, the status is read again, the server is told about the timeout, and the call is stopped
 * locally.
 */
package com.selvevik.data.chats.calls.tracker

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.data.calls.dto.isWaitingOpponent
import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.network.api.apis.VcsMessagingSpaceControllerApi
import com.selvevik.network.api.models.VcsIncomingCallRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor
import toothpick.ktp.KTP

/**
 * Waiting opponent timeout logic for current P2P calls:
 * When the call is waiting for the accept, and neither a caller, nor a callee accepted the ring
 * in a minute, then the call must be stopped.
 */
@InjectConstructor
internal class P2PCallsTimeoutTracker(
    private val callStatusDataSource: CallStatusDataSource,
    private val activeCallHandler: ActiveCallHandler,
    private val exceptionHandler: ExceptionHandler,
) {

    suspend operator fun invoke() {
        // collectLatest cancels a running timeout when a new status arrives, so a change before
        // the minute ends drops the pending stop.
        callStatusDataSource.activeCallStatus.collectLatest { currentCallDto: CallDto? ->
            when (currentCallDto) {
                is CallDto.Active -> {
                    if (currentCallDto.isWaitingOpponent()) {
                        runWaitingOpponentTimeout(currentCallDto.callId)
                    }
                }
                else -> Unit
            }
        }
    }

    private suspend fun runWaitingOpponentTimeout(callId: CallId) {
        delay(60_000L)
        val currentCallDto = callStatusDataSource.activeCallStatus.value
        // The status is checked again after the delay, and the callId must match, so a different
        // call that is now waiting is not stopped.
        if (currentCallDto is CallDto.Active && currentCallDto.isWaitingOpponent() && currentCallDto.callId == callId) {
            exceptionHandler.runSafe {
                withContext(Dispatchers.IO) {
                    // The API instance is taken from the scope for the call's own environment.
                    KTP.getTargetEnvironmentScope(currentCallDto.environment)
                        .getInstance(VcsMessagingSpaceControllerApi::class.java, null)
                        .timeOutCall(VcsIncomingCallRequest(callId.value))
                }
            }
            // This runs after the runSafe block and gives the timeout reason.
            activeCallHandler.onStopCall(callId, FinishedCallReasonDto.INITIATOR_CANCELLED_BY_TIMEOUT)
        }
    }
}
