/*
 * Merges an array of per-chat flows into one flow of maps from chat state id to call availability,
 * through the kotlinx internal combine, which the file-level suppression makes callable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.HasCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class TrackCallStatusCombine(
    private val flowArray: Array<Flow<Pair<Long, HasCall>>>
) : Flow<Map<Long, HasCall>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(
        collector: FlowCollector<Map<Long, HasCall>>
    ) {
        // Emits a full map only after every source has emitted, then again on each later emission
        // from any source.
        collector.combineInternal(
            flows = flowArray,
            arrayFactory = TrackCallStatusCombineArrayFactory(
                flowArray = flowArray
            ),
            transform = TrackCallStatusCombineTransform()
        )
    }
}
