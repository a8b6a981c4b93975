/*
 * Passes one-off events of T through a ViewModel. emit queues an event into a channel, and events
 * hands each queued event to one collector.
 */
package com.selvevik.ui.common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

abstract class EventsTransferViewModel<T> : ViewModel() {

    /**
     * The channel has rendezvous capacity with DROP_OLDEST, which keeps just one pending event. If
     * A and then B are emitted with no collector, only B arrives later.
     */
    private val _events = Channel<T>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: Flow<T> = _events.receiveAsFlow()

    fun emit(event: T) {
        _events.trySend(event)
    }
}
