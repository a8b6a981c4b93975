/*
 * Wraps a flow of call DTOs so that collecting it yields domain calls, converted one item at a
 * time.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.calls.entity.Call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapping call DTOs to domain calls
 */
internal class CallsStatusPickerImplPickMap(
	private val source: Flow<CallDto>,
	private val impl: CallsStatusPickerImpl,
) : Flow<Call> {

	override suspend fun collect(collector: FlowCollector<Call>) {
		// Each collection re-collects the source through a new converting collector.
		source.collect(CallsStatusPickerImplPickMapCollector(collector, impl))
	}
}
