/*
 * Rejects an incoming call on the server by its raw id, returning the Boolean that
 * rejectIncomingCall reports.
 */
package com.selvevik.data.chats.calls

import com.selvevik.domain.common.entity.CallId
import com.selvevik.network.api.models.VcsIncomingCallRequest

internal suspend fun EnvironmentCallsRepositoryImpl.rejectCallRequest(id: CallId): Boolean {
    return vcsMessagingControllerApi.rejectIncomingCall(VcsIncomingCallRequest(id.value))
}
