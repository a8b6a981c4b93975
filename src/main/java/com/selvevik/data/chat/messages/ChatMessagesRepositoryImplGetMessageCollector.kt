/*
 * Passes on only the first message of each emitted list and drops the rest; an empty list makes
 * first() throw NoSuchElementException.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.message.entity.Message

import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessagesRepositoryImplGetMessageCollector(
    private val downstream: FlowCollector<Message>,
) : FlowCollector<List<Message>> {

    override suspend fun emit(value: List<Message>) {
        downstream.emit(value.first())
    }
}
