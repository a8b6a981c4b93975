package com.selvevik.data.chats

import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import kotlinx.coroutines.flow.FlowCollector

internal class BriefChatStatesCollector(
    private val collector: FlowCollector<Pair<List<ChatsPickerImpl.LastMessageWithChatStateType>, Set<ChatIdWithKeysDto>>>,
    private val briefChatStates: List<ChatsPickerImpl.LastMessageWithChatStateType>,
) : FlowCollector<Set<ChatIdWithKeysDto>> {

    override suspend fun emit(value: Set<ChatIdWithKeysDto>) {
        collector.emit(briefChatStates to value)
    }
}
