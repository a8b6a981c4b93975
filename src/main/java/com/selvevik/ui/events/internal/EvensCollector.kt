/*
 * Defines a contract that pairs a push-style emit with a Flow delivering the emitted events.
 */
package com.selvevik.ui.events.internal

import kotlinx.coroutines.flow.Flow

interface EvensCollector<T> {
    val events: Flow<T>
    fun emit(event: T)
}
