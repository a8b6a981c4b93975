/*
 * Cancels a peer-to-peer call on the server, returning the Boolean that the cancelCall API
 * reports.
 */
package com.selvevik.data.chats.calls

import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.network.api.models.VcsIncomingCallRequest

internal suspend fun EnvironmentCallsRepositoryImpl.cancelEndCall(callId: P2PCallId): Boolean {
    return vcsMessagingControllerApi.cancelCall(VcsIncomingCallRequest(callId.value))
}
