/*
 * Forwards the first element of each list cast to UserMessage; an empty list throws, and an
 * element of another type fails the cast.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessagesRepositoryImplGetUserMessageCollector(
    private val downstream: FlowCollector<UserMessage>,
) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        downstream.emit(value.first() as UserMessage)
    }
}
