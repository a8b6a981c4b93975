/*
 * Picks from each emitted chat-state list the entry whose internalId equals chatStateId and
 * forwards it downstream.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.FlowCollector

internal class ChatStateFindCollector(
    private val collector: FlowCollector<ChatStateDto?>,
    private val chatStateId: Long
) : FlowCollector<List<ChatStateDto>> {

    override suspend fun emit(value: List<ChatStateDto>) {
        // Null when nothing matches; first match wins.
        collector.emit(
            value.find { chatStateDto -> chatStateDto.internalId == chatStateId }
        )
    }
}
