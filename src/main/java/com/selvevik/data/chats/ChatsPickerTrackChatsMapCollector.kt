/*
 * Wraps each emitted value, cast to ChatStateDto, in a one-item list for the downstream list
 * collector.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

class ChatsPickerTrackChatsMapCollector<T>(
    private val collector: FlowCollector<List<ChatStateDto>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(listOf(value as ChatStateDto))
    }
}
