/*
 * Passes each call DTO downstream as a domain call, converting items in the order they arrive.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.calls.entity.Call

import kotlinx.coroutines.flow.FlowCollector

internal class CallsStatusPickerImplPickMapCollector(
	private val collector: FlowCollector<Call>,
	private val impl: CallsStatusPickerImpl,
) : FlowCollector<CallDto> {

	override suspend fun emit(value: CallDto) {
		// with(impl) puts impl's member extension toEntity in scope.
		collector.emit(with(impl) { value.toEntity() })
	}
}
