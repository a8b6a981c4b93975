/*
 * Contract for queuing SSE events to a single receive stream, plus one slot that holds an event
 * that failed processing.
 */
package com.selvevik.data.sse.source

import com.selvevik.data.sse.dto.EventDto

import kotlinx.coroutines.channels.ReceiveChannel

interface SSEDataSource {

    suspend fun notify(event: EventDto<Any>)

    val events: ReceiveChannel<EventDto<Any>>

    var failedProcessedEvent: EventDto<Any>?
}
