/*
 * Forwards every chat state downstream as a fresh one-element list, without filtering or
 * deduplication.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

class TrackCallStatusMapCollector(
    private val collector: FlowCollector<List<ChatStateDto>>
) : FlowCollector<ChatStateDto> {
    override suspend fun emit(value: ChatStateDto) {
        collector.emit(listOf(value))
    }
}
