package com.selvevik.data.chats

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

class ChatIdsFlatMapLatest(
    private val picker: ChatsPickerImpl
) {
    /**
     * distinctUntilChanged skips repeated consecutive key values. emitAll suspends until that flow
     * completes or the caller is cancelled.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        list: List<Long>
    ) =
        LastMessagesByChatIdsFlow(
            picker
                .messageEncryptor
                .chatsIdsWithKeys
                .distinctUntilChanged(),
            list
        ).let { collector.emitAll(it) }
}
