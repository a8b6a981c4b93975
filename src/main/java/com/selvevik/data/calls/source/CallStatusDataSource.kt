/*
 * Declares a shared store of call statuses, keyed either by call id or by environment and chat. It
 * also exposes one separate active-call status and event streams for started and finished calls.
 */
package com.selvevik.data.calls.source

import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CallStatusDataSource {

    fun setStatus(environment: Environment, chatId: ChatId, newStatus: CallDto)
    fun setStatus(callId: CallId, newStatus: CallDto)

    fun setCallsForEnvironment(environment: Environment, configs: List<CallConfigDto.Internal>)
    fun onCallStarted(config: CallConfigDto.Internal)

    fun getStatus(callId: CallId): StateFlow<CallDto>
    fun getStatus(callStatusId: CallStatusIdDto): StateFlow<CallDto>

    fun getCallStatusId(callId: CallId): CallStatusIdDto?

    val callStartedEvents: Flow<CallConfigDto.Internal>
    val callFinishedEvents: Flow<CallId>

    /**
     * This is one status kept apart from the per-chat statuses. It is changed through
     * setActiveCallStatus and by onCallStarted.
     */
    val activeCallStatus: StateFlow<CallDto>

    fun setActiveCallStatus(status: CallDto)
}
