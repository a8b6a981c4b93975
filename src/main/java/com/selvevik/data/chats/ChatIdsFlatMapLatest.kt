/*
 * Forwards a stream of last-message lists paired with chat-id and key sets. It reads the message
 * encryptor's chat-id/key flow from the picker and wraps it with the given list in
 * BriefChatStatesFlow. Every emission is then passed to the caller's collector.
 */
package com.selvevik.data.chats

import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

internal class ChatIdsFlatMapLatest(
    private val picker: ChatsPickerImpl
) {
    /**
     * distinctUntilChanged stops a repeated, equal key set from reaching BriefChatStatesFlow
     * again.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Pair<List<ChatsPickerImpl.LastMessageWithChatStateType>, Set<ChatIdWithKeysDto>>>,
        list: List<ChatsPickerImpl.LastMessageWithChatStateType>
    ) =
        BriefChatStatesFlow(
            picker
                .messageEncryptor
                .getChatsIdsWithKeys()
                .distinctUntilChanged(),
            list
        ).let { collector.emitAll(it) }
}
