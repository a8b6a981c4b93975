/*
 * Keeps one StateFlow per ExternalCallId in a ConcurrentHashMap. A flow is created at NoCall by
 * whichever of getCallStatus or setCallStatus touches the id first, so readers and writers share
 * the same flow.
 */
package com.selvevik.data.calls.source

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.common.entity.ExternalCallId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import toothpick.InjectConstructor
import java.util.concurrent.ConcurrentHashMap

@InjectConstructor
class ExternalCallStatusDataSource {
    private val _callStatus = ConcurrentHashMap<ExternalCallId, MutableStateFlow<CallDto>>()

    fun getCallStatus(id: ExternalCallId): StateFlow<CallDto> {
        return _callStatus.getOrPut(id) { MutableStateFlow(CallDto.NoCall) }
    }

    /**
     * Entries are never removed here, so every id ever seen stays mapped.
     */
    fun setCallStatus(id: ExternalCallId, newStatus: CallDto) {
        val flow = _callStatus.getOrPut(id) { MutableStateFlow(CallDto.NoCall) }
        flow.update { newStatus }
    }
}
