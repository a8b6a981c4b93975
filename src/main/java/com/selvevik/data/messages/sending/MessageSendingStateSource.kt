/*
 * Tracks per-process sending statuses. Callers set or clear one process's status, or mark an
 * environment's message ids as ready, and observe the combined status map as a flow.
 */
package com.selvevik.data.messages.sending

import com.selvevik.data.messages.sending.dto.SendingProcessIdDto
import com.selvevik.data.messages.sending.dto.SendingProcessStatusDto
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.flow.Flow

internal interface MessageSendingStateSource {

    fun getProcessStatus(): Flow<Map<SendingProcessIdDto, SendingProcessStatusDto>>
    fun changeProcessStatus(id: SendingProcessIdDto, status: SendingProcessStatusDto)
    fun clearStatus(id: SendingProcessIdDto)
    fun setReadyToSend(environment: Environment, ids: Set<InternalMessageId>)

}
