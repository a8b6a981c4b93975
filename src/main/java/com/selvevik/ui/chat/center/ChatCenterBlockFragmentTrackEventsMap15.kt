/*
 * Maps media counts to messages: a count of one gives the single-item gallery text, and any other
 * count, zero included, gives the plural text showing the count.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the upstream counts to message strings via ChatCenterBlockFragmentTrackEventsMap15Collector.
@Suppress("UNCHECKED_CAST")
class ChatCenterBlockFragmentTrackEventsMap15(
    private val upstream: Flow<*>,
    private val fragment: ChatCenterBlockFragment
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Upstream must emit only Int values, since the cast is unchecked.
        upstream.collect(ChatCenterBlockFragmentTrackEventsMap15Collector(collector, fragment) as FlowCollector<Any?>)
    }
}
