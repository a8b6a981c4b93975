/*
 * Maps a user-list flow to typing states by collecting the upstream through TypingMapCollector, so
 * it works like a map operator.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<List<User>>.typingStateMapFlow(): Flow<TypingState.Typing> = TypingMapFlow(this)

internal class TypingMapFlow(
    private val upstream: Flow<List<User>>
): Flow<TypingState.Typing> {
    override suspend fun collect(collector: FlowCollector<TypingState.Typing>) {
        // Collection is cold: the upstream starts only when this flow is collected.
        upstream.collect(TypingMapCollector(collector))
    }
}
