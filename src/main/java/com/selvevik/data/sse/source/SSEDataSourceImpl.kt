/*
 * Queues SSE events in an unlimited channel, so notify never suspends for lack of space. Each
 * queued event is delivered to exactly one receiver of events, in the order it was sent.
 */
package com.selvevik.data.sse.source

import com.selvevik.data.sse.dto.EventDto

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

import toothpick.InjectConstructor

@InjectConstructor
class SSEDataSourceImpl : SSEDataSource {

    override var failedProcessedEvent: EventDto<Any>? = null

    private val _events = Channel<EventDto<Any>>(Channel.UNLIMITED)
    override val events: ReceiveChannel<EventDto<Any>> get() = _events

    override suspend fun notify(event: EventDto<Any>) {
        _events.send(event)
    }
}
