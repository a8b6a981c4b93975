/*
 * With default capacity and DROP_OLDEST, the channel keeps one slot, so a newer unread event
 * replaces an older one and emit never fails.
 */
package com.selvevik.ui.events.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class InstantEventsCollector<T> : EvensCollector<T> {

    private val _events = Channel<T>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val events = _events.receiveAsFlow()

    override fun emit(event: T) {
        _events.trySend(event)
    }
}
