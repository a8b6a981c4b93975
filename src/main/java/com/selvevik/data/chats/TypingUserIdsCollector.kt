/*
 * Forwards the typingUserIds of each emitted chat state, passing null when the chat state itself
 * is null.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.FlowCollector

internal class TypingUserIdsCollector(
    private val collector: FlowCollector<List<Long>?>
) : FlowCollector<ChatStateDto?> {

    override suspend fun emit(value: ChatStateDto?) {
        collector.emit(value?.typingUserIds)
    }
}
