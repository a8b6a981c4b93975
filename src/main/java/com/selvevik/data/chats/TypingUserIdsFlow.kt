/*
 * Maps a flow of optional chat states to their typing user id lists, the input typingStateFlatMap
 * takes, via TypingUserIdsCollector on each collection.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<ChatStateDto?>.typingUserIdsFlow(): Flow<List<Long>?> {
    return TypingUserIdsFlow(this)
}

private class TypingUserIdsFlow(
    private val upstream: Flow<ChatStateDto?>
) : Flow<List<Long>?> {

    override suspend fun collect(collector: FlowCollector<List<Long>?>) {
        upstream.collect(TypingUserIdsCollector(collector))
    }
}
