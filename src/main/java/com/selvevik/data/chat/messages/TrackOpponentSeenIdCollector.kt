package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each chat state to the id of the last message seen by the opponent.
 */
internal class TrackOpponentSeenIdCollector<T>(
    private val downstream: FlowCollector<Long>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast: any value that is not a ChatStateDto throws ClassCastException here.
        value as ChatStateDto
        downstream.emit(value.opponentSeenId)
    }

}
