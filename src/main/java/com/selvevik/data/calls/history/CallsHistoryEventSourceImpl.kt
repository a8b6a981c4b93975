/*
 * Turns call-history reports into debounced streams: each report method calls tryEmit on its own
 * shared flow, and each getter wraps that flow in debounce, so reports spaced under 100 ms reach
 * collectors as one Unit.
 */
package com.selvevik.data.calls.history

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import toothpick.InjectConstructor

@InjectConstructor
class CallsHistoryEventSourceImpl : CallsHistoryEventSource {

    private companion object {
        /**
         * Debounce window in milliseconds.
         */
        const val MIN_UPDATE_EVENTS_INTERNAL = 100L
    }

    /**
     * With no replay and one DROP_OLDEST slot, tryEmit never fails, and signals sent while nobody
     * collects are lost.
     */
    private val _newPastCallsAppeared = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _somePastCallsDeleted = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val newPastCallsAppeared
        get() = _newPastCallsAppeared.asSharedFlow()
            .debounce(MIN_UPDATE_EVENTS_INTERNAL)

    override val somePastCallsDeleted
        get() = _somePastCallsDeleted.asSharedFlow()
            .debounce(MIN_UPDATE_EVENTS_INTERNAL)

    override fun onPastCallAppeared() {
        _newPastCallsAppeared.tryEmit(Unit)
    }

    override fun onPastCallDeleted() {
        _somePastCallsDeleted.tryEmit(Unit)
    }
}
