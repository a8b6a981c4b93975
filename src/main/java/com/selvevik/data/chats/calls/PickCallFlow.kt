/*
 * Presents a CallDto flow as a Flow of Call; each collect runs upstream anew through a fresh
 * PickCallCollector that converts items.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.calls.entity.Call
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PickCallFlow(
    private val upstream: Flow<CallDto>,
    private val impl: CallsStatusPickerImpl
) : Flow<Call> {
    override suspend fun collect(collector: FlowCollector<Call>) {
        upstream.collect(PickCallCollector(collector, impl))
    }
}
