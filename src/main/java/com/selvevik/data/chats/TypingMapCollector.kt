/*
 * Adapts a downstream collector of typing states so that it can receive raw user lists.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each emitted user list in TypingState.Typing, unchanged.
 */
internal class TypingMapCollector(
    private val collector: FlowCollector<TypingState.Typing>
) : FlowCollector<List<User>> {
    /**
     * Suspends until the wrapped collector has handled the value, which keeps the upstream's
     * backpressure.
     */
    override suspend fun emit(value: List<User>) =
        collector.emit(TypingState.Typing(value))
}
