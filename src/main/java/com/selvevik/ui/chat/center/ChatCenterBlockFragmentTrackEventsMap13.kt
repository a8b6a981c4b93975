/*
 * Wraps an untyped flow so each upstream element reaches the downstream collector as the
 * user-deactivated message string.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the upstream events to message strings via ChatCenterBlockFragmentTrackEventsMap13Collector.
@Suppress("UNCHECKED_CAST")
class ChatCenterBlockFragmentTrackEventsMap13(
    private val upstream: Flow<*>,
    private val fragment: ChatCenterBlockFragment
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Unchecked cast: upstream must emit only Unit, because any other element fails when it
        // reaches the collector's emit.
        upstream.collect(ChatCenterBlockFragmentTrackEventsMap13Collector(collector, fragment) as FlowCollector<Any?>)
    }
}
