package com.selvevik.data.chats

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.chat.state.entity.HasCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every call status of a chat to its chat state id paired with
 * the call availability for that chat.
 */
class TrackCallStatusHasCallMap(
    private val flow: Flow<CallDto>,
    private val hasCallForChat: HasCall,
    private val chatStateId: Long
) : Flow<Pair<Long, HasCall>> {

    /**
     * Statuses are mapped in arrival order, one pair each. The chat state id and availability stay
     * fixed for this flow's lifetime.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Long, HasCall>>) {
        flow.collect(
            TrackCallStatusHasCallCollector(
                collector = collector,
                hasCallForChat = hasCallForChat,
                chatStateId = chatStateId
            )
        )
    }
}
