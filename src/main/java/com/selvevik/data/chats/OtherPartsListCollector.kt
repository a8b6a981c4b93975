/*
 * Wraps each single chat state emitted upstream into a one-element list and forwards it, one list
 * per item.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.FlowCollector

internal class OtherPartsListCollector(
    private val collector: FlowCollector<List<ChatStateDto>>
) : FlowCollector<ChatStateDto> {

    override suspend fun emit(value: ChatStateDto) {
        collector.emit(listOf(value))
    }
}
