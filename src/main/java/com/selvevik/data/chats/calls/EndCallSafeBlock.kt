/*
 * Cancels an active call through cancelEndCall inside exceptionHandler.runSafe and returns a
 * SafeResult; the error branch logs the exception remotely with the chat state id.
 */
package com.selvevik.data.chats.calls

import com.selvevik.common.exception.SafeResult
import com.selvevik.common.exception.runSafe
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.P2PCallId

internal suspend fun EnvironmentCallsRepositoryImpl.endCallSafe(
    status: CallDto.Active,
    chatStateId: ChatStateId,
): SafeResult<Boolean> =
    exceptionHandler.runSafe {
        // The cast throws ClassCastException if the active call's id is not a P2PCallId.
        cancelEndCall(status.callId as P2PCallId)
    }.handleError { e ->
        remoteLogger.log("EnvironmentCallsRepositoryImpl cancelCall exception chatStateId=$chatStateId: $e")
    }
