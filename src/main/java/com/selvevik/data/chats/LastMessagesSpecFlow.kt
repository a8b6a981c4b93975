package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.message.entity.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastMessagesSpecFlow(
    private val flow: Flow<List<Message>>,
    private val spec: ChatsPickerImpl.LastMessagesSpec,
) : Flow<Map<Long, LastMessage>> {
    override suspend fun collect(collector: FlowCollector<Map<Long, LastMessage>>) {
        flow.collect(
            collector = LastMessagesSpecCollector(collector = collector, spec = spec)
        )
    }
}
