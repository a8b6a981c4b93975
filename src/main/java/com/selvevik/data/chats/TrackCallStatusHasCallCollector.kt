/*
 * Converts each call status of one chat into a (chat state id, availability) pair and pushes it
 * downstream.
 */
package com.selvevik.data.chats

import com.selvevik.data.calls.dto.CallDto
import com.selvevik.domain.chat.state.entity.HasCall
import kotlinx.coroutines.flow.FlowCollector

class TrackCallStatusHasCallCollector(
    private val collector: FlowCollector<Pair<Long, HasCall>>,
    private val hasCallForChat: HasCall,
    private val chatStateId: Long
) : FlowCollector<CallDto> {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override suspend fun emit(value: CallDto) {
        // Incoming, active or connecting calls report the chat's configured availability, while
        // finished calls, external calls, no call and a call active on another device all become
        // NONE.
        collector.emit(
            chatStateId to when (value) {
                is CallDto.Incoming,
                is CallDto.Active,
                is CallDto.Connecting,
                -> hasCallForChat
                is CallDto.Finished,
                is CallDto.External.Active,
                is CallDto.External.Connecting,
                CallDto.NoCall,
                is CallDto.ActiveCallOnAnotherDevice
                -> HasCall.NONE
            }
        )
    }
}
