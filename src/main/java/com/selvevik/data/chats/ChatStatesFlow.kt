/*
 * Exposes a flow of single chat states as a flow of one-element lists, handing each emission to
 * ChatStatesCollector.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatStatesFlow(private val source: Flow<ChatStateDto>) : Flow<List<ChatStateDto>> {
    override suspend fun collect(collector: FlowCollector<List<ChatStateDto>>) = source.collect(ChatStatesCollector(collector))
}
