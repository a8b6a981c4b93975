/*
 * For each upstream list, forwards the first ChatStateDto whose internalId equals chatStateId, or
 * null if no entry matches.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

class TrackChatStateFindCollector(
    val collector: FlowCollector<ChatStateDto?>,
    private val chatStateId: Long
) : FlowCollector<List<ChatStateDto>> {
    override suspend fun emit(value: List<ChatStateDto>) {
        collector.emit(value = value.find { it.internalId == chatStateId })
    }
}
