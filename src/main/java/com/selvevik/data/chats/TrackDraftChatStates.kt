/*
 * Wraps each chat state from the source flow in a one-element list and emits it immediately, one
 * list per upstream state.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackDraftChatStates(
    private val source: Flow<ChatStateDto>,
) : Flow<List<ChatStateDto>> {
    override suspend fun collect(
        collector: FlowCollector<List<ChatStateDto>>,
    ) = source.collect { state -> collector.emit(listOf(state)) }
}
