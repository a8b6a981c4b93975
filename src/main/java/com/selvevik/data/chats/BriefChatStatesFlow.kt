package com.selvevik.data.chats

import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BriefChatStatesFlow(
    private val flow: Flow<Set<ChatIdWithKeysDto>>,
    private val briefChatStates: List<ChatsPickerImpl.LastMessageWithChatStateType>,
) : Flow<Pair<List<ChatsPickerImpl.LastMessageWithChatStateType>, Set<ChatIdWithKeysDto>>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<List<ChatsPickerImpl.LastMessageWithChatStateType>, Set<ChatIdWithKeysDto>>>
    ) {
        flow.collect(
            BriefChatStatesCollector(
                collector = collector,
                briefChatStates = briefChatStates
            )
        )
    }
}
