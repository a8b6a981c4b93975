/*
 * Turns a flow of single chat states into a flow of lists via a wrapping collector.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] holding [ChatStateDto]'s
 * */
class TrackChatsMapFlow1(private val upstream: Flow<ChatStateDto>) : Flow<List<ChatStateDto>> {

    override suspend fun collect(collector: FlowCollector<List<ChatStateDto>>) {
        // Each collect call collects upstream again, giving every downstream collector its own
        // pass.
        upstream.collect(ChatsPickerTrackChatsMapCollector(collector))
    }
}
