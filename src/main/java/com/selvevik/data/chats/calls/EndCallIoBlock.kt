/*
 * Runs the call cancellation on the IO dispatcher and returns its Boolean result unchanged.
 */
package com.selvevik.data.chats.calls

import com.selvevik.domain.common.entity.P2PCallId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EnvironmentCallsRepositoryImpl.endCallOnIo(callId: P2PCallId): Boolean {
    return withContext(Dispatchers.IO) {
        cancelEndCall(callId)
    }
}
