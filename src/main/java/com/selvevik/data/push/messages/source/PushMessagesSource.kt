/*
 * Queues incoming push DTOs in an unbounded channel, so add never suspends and the buffer never
 * drops messages, while consumers read them through pushMessages.
 */
package com.selvevik.data.push.messages.source

import com.selvevik.data.push.messages.dto.PushMessageDto
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import toothpick.InjectConstructor

@InjectConstructor
class PushMessagesSource {
    private val _pushMessages = Channel<PushMessageDto>(capacity = Channel.UNLIMITED)

    val pushMessages: ReceiveChannel<PushMessageDto>
        get() = _pushMessages

    fun add(new: PushMessageDto) {
        _pushMessages.trySend(new)
    }
}
