package com.selvevik.data.chats.calls

import com.selvevik.common.exception.SafeResult
import com.selvevik.common.exception.runSafe
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.common.entity.ChatStateId

/**
 * Wraps the cancel in runSafe; handleError logs any error with chatStateId, so failures stay
 * traceable per chat.
 */
private suspend fun EnvironmentCallsRepositoryImpl.endCallSafe(
    status: CallDto,
    chatStateId: ChatStateId,
): SafeResult<Boolean> =
    runSafe(
        exceptionHandler = exceptionHandler,
        statement = { cancelEndCallStatus(status) },
    ).handleError { e ->
        remoteLogger.log("EnvironmentCallsRepositoryImpl cancelCall exception chatStateId=$chatStateId: $e")
    }
