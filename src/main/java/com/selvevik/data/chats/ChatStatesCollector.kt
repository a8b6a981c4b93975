/*
 * Adapts a collector of state lists so that each single chat state reaches it as a one-element
 * list.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.FlowCollector

class ChatStatesCollector(private val collector: FlowCollector<List<ChatStateDto>>) : FlowCollector<ChatStateDto> {
    override suspend fun emit(value: ChatStateDto) = collector.emit(listOf(value))
}
