/*
 * Maps each upstream CallDto to a Call through the picker's toEntity extension and forwards it
 * downstream, one emission per input.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.calls.entity.Call
import kotlinx.coroutines.flow.FlowCollector

internal class PickCallCollector(
    private val collector: FlowCollector<Call>,
    private val impl: CallsStatusPickerImpl
) : FlowCollector<CallDto> {
    override suspend fun emit(value: CallDto) {
        collector.emit(with(impl) { value.toEntity() })
    }
}
