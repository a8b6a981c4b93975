/*
 * Turns a stream of chat states into their last messages by collecting the upstream through
 * MissingPositionsMapCollector each time this flow is collected.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.chat.state.entity.LastMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MissingPositionsMapFlow(
    private val upstream: Flow<ChatMessagesFetcher.UsefulChatState>
) : Flow<LastMessage> {
    override suspend fun collect(collector: FlowCollector<LastMessage>) {
        upstream.collect(MissingPositionsMapCollector(collector))
    }
}
