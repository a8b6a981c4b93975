/*
 * Passes on only the chat states whose `isJoined` flag is set, keeping their order.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

internal class JoinedChatsCollector(
    private val collector: FlowCollector<List<ChatStateDto>>,
) : FlowCollector<List<ChatStateDto>> {
    override suspend fun emit(value: List<ChatStateDto>) {
        // An emission still happens when nothing matches, so the downstream receives an empty list
        // rather than being skipped.
        collector.emit(value.filter { it.isJoined })
    }
}
