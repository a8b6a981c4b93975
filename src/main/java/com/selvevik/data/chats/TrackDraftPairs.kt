/*
 * Maps each upstream list of chat states to a list of (internalId, draft) pairs, emitting exactly
 * one result list for every source list.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.message.draft.Draft
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackDraftPairs(
    private val source: Flow<List<ChatStateDto>>,
) : Flow<List<Pair<Long, Draft>>> {
    override suspend fun collect(
        collector: FlowCollector<List<Pair<Long, Draft>>>,
    ) = source.collect { states ->
        // Keep only loaded chats whose draft carries a message.
        val pairs = states.mapNotNull { state ->
            val draft = state.draft
            val type = state.type

            if (type == ChatStateDto.Type.LOADING_ERROR) return@mapNotNull null
            if (state.type == ChatStateDto.Type.DRAFT_STATE || draft == null) return@mapNotNull null

            // A null message drops the state; otherwise the pair is keyed by internalId.
            draft.message?.let { _ -> state.internalId to draft }
        }

        // An empty pair list is still emitted.
        collector.emit(pairs)
    }
}
