package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.TypingState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each emitted chat id list in TypingState.Typing, unchanged.
 */
internal class TypingMapCollector(
    private val collector: FlowCollector<TypingState.Typing>
) : FlowCollector<List<ChatId>> {
    override suspend fun emit(value: List<ChatId>) =
        collector.emit(TypingState.Typing(value))
}
