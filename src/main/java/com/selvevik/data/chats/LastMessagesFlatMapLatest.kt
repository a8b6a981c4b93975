/*
 * Fetches the messages named by a spec's internal ids through the picker's message picker. It
 * wraps the result with the spec in LastMessagesSpecFlow and forwards every map that flow emits.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.LastMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LastMessagesFlatMapLatest(
    private val picker: ChatsPickerImpl
) {
    suspend operator fun invoke(collector: FlowCollector<Map<Long, LastMessage>>, spec: ChatsPickerImpl.LastMessagesSpec) =
        LastMessagesSpecFlow(
            picker.messagePicker.pick(spec.internalMessageIds.toList()),
            spec,
        ).let { collector.emitAll(it) }
}
