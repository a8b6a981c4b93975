/*
 * Declares call control against an environment: watching a call's status, starting, joining,
 * ending and rejecting calls, and creating or joining calls through a VideoCallLink. getCallStatus
 * and endCall are overloaded, so callers use whichever key they hold, an ExternalCallId or a
 * ChatStateId.
 */
package com.selvevik.domain.calls

import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.StartCallResult
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ExternalCallId

import kotlinx.coroutines.flow.Flow

interface EnvironmentCallsRepository {

    fun getCallStatus(callId: ExternalCallId): Flow<Call>

    fun getCallStatus(chatStateId: ChatStateId): Flow<Call>

    suspend fun startCall(chatStateId: ChatStateId, options: InitCallOptions): StartCallResult

    suspend fun joinCall(chatStateId: ChatStateId, callId: CallId, options: InitCallOptions): StartCallResult

    suspend fun endCall(callId: ExternalCallId)

    suspend fun endCall(chatStateId: ChatStateId)

    suspend fun rejectCall(callId: CallId)

    suspend fun startExternalCall(): VideoCallLink

    /**
     * Unlike the chat-based joinCall, this overload returns only the CallId rather than a
     * StartCallResult.
     */
    suspend fun joinCall(link: VideoCallLink, options: InitCallOptions): CallId

}
