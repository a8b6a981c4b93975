/*
 * On each collection, collects the upstream message stream through
 * NewUnloadedMessagesFilterCollector, keeping only messages that belong to the fetcher's current
 * chat state.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NewUnloadedMessagesFilterFlow(
    private val upstream: Flow<MessageDto>,
    private val fetcher: ChatMessagesFetcher,
) : Flow<MessageDto> {
    override suspend fun collect(collector: FlowCollector<MessageDto>) {
        upstream.collect(NewUnloadedMessagesFilterCollector(collector, fetcher))
    }
}
