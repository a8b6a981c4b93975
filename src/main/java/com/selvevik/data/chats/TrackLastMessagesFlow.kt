package com.selvevik.data.chats

import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackLastMessagesFlow(
    private val flow: Flow<Pair<List<ChatsPickerImpl.LastMessageWithChatStateType>, Set<ChatIdWithKeysDto>>>,
    private val impl: ChatsPickerImpl,
) : Flow<ChatsPickerImpl.LastMessagesSpec> {

    override suspend fun collect(
        collector: FlowCollector<ChatsPickerImpl.LastMessagesSpec>
    ) {
        flow.collect(TrackLastMessagesCollector(collector, impl))
    }
}
