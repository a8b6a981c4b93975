package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.TypingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypingMapFlow(
    private val upstream: Flow<List<ChatId>>
): Flow<TypingState.Typing> {
    /**
     * Every collect call collects upstream again, so nothing is shared between separate
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<TypingState.Typing>) {
        upstream.collect(TypingMapCollector(collector))
    }
}
