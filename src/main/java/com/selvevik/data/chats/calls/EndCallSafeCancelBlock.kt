/*
 * Cancels a call from any CallDto, but the cast throws ClassCastException unless it is
 * CallDto.Active.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.network.api.models.VcsIncomingCallRequest

internal suspend fun EnvironmentCallsRepositoryImpl.cancelEndCallStatus(status: CallDto): Boolean {
    return vcsMessagingControllerApi.cancelCall(VcsIncomingCallRequest((status as CallDto.Active).callId.value))
}
