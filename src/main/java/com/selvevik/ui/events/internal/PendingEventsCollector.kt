/*
 * Queues every emitted event in an unbounded channel until it is collected, and receiveAsFlow
 * hands each event to only one collector.
 */
package com.selvevik.ui.events.internal

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class PendingEventsCollector<T> : EvensCollector<T> {

    private val _events = Channel<T>(Channel.UNLIMITED)
    override val events = _events.receiveAsFlow()

    override fun emit(event: T) {
        _events.trySend(event)
    }
}
