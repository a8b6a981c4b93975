/*
 * Adapts a flow of single chat states to the list shape expected by the chat list transform,
 * delegating every emission to the wrapping collector.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps every emitted chat state into a single-element list.
 */
class TrackCallStatusMap(
    private val flow: Flow<ChatStateDto>
) : Flow<List<ChatStateDto>> {

    override suspend fun collect(
        collector: FlowCollector<List<ChatStateDto>>
    ) {
        flow.collect(TrackCallStatusMapCollector(collector))
    }
}
