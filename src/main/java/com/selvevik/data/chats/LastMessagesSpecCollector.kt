package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.message.entity.Message
import kotlinx.coroutines.flow.FlowCollector

internal class LastMessagesSpecCollector(
    private val collector: FlowCollector<Map<Long, LastMessage>>,
    private val spec: ChatsPickerImpl.LastMessagesSpec,
) : FlowCollector<List<Message>> {

    override suspend fun emit(value: List<Message>) {
        val loadingError = spec.chatStatesWithLoadingErrorLastMessage
            .associateWith { LastMessage.LoadingError }
        val cantLoadLastMessages = spec.chatStatesWithCantLoadLastMessage
            .associateWith { LastMessage.CanNotLoad }
        val keyBySkippedLastMessage = spec.chatStatesWithSkippedLastMessage
            .associateBy { it.chatStateId }
            .mapValues { (_, it) -> LastMessage.Skipped(it.globalMessageId, it.position) }
        val loadedLastMessages = value
            .map { message -> LastMessage.Loaded(message) }
            .associateBy { message -> message.message.chatStateId.value }

        // Later maps take precedence for the same chat state id
        val lastMessages =
            loadedLastMessages +
            loadingError +
            cantLoadLastMessages +
            keyBySkippedLastMessage

        collector.emit(lastMessages)
    }
}
