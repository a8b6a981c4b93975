/*
 * Passes on a message only when its chatStateId equals the fetcher's current chatStateId, which is
 * read again for each message.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageDto

import kotlinx.coroutines.flow.FlowCollector

internal class NewUnloadedMessagesFilterCollector(
    private val collector: FlowCollector<MessageDto>,
    private val fetcher: ChatMessagesFetcher,
) : FlowCollector<MessageDto> {
    override suspend fun emit(value: MessageDto) {
        if(value.chatStateId == fetcher.chatStateId.value) collector.emit(value)
    }
}
