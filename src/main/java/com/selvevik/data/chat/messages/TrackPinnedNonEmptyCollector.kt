/*
 * Reduces each incoming list to whether it has any elements, so an empty list emits false.
 */
package com.selvevik.data.chat.messages

import kotlinx.coroutines.flow.FlowCollector

internal class TrackPinnedNonEmptyCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a list fails this cast.
        value as List<*>
        downstream.emit(value.isNotEmpty())
    }

}
