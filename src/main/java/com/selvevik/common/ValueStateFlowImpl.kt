/*
 * Presents an ordinary flow as a StateFlow: each collect emits the current value first, skips
 * consecutive duplicates and records every item passing through, so value reflects the latest item
 * any collector saw.
 */
package com.selvevik.common

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ValueStateFlowImpl<T>(
    private val flow: Flow<T>,
    private val initValue: T,
) : StateFlow<T> {
    private var _value: T? = null

    override val replayCache: List<T>
        get() = listOf()

    /**
     * Falls back to initValue until an item is recorded, and again whenever a null item was
     * recorded.
     */
    override val value: T
        get() = _value ?: initValue

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        flow
            .onStart {
                emit(value)
            }
            .distinctUntilChanged()
            .onEach {
                _value = it
            }.collect(collector)

        // A state flow never completes, so stay suspended after the source ends.
        awaitCancellation()
    }
}
