/*
 * Narrows each chat-state list to the entries that are joined and whose `chatId` appears in
 * `unwrappedIds`.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

internal class JoinedChatsFilterCollector(
    private val collector: FlowCollector<List<ChatStateDto>>,
    private val unwrappedIds: List<Long>,
) : FlowCollector<List<ChatStateDto>> {
    override suspend fun emit(value: List<ChatStateDto>) {
        // Membership is a linear scan of the list for each entry. An empty `unwrappedIds` makes
        // every emission an empty list.
        collector.emit(value.filter { it.chatId in unwrappedIds && it.isJoined })
    }
}
