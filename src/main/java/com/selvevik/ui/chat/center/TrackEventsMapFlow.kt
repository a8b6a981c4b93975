/*
 * Presents an Int flow as a string flow: each collect call collects upstream anew and maps every
 * count through TrackEventsMapCollector.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapFlow(
    private val upstream: Flow<Int>,
    private val fragment: ChatCenterBlockFragment,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TrackEventsMapCollector(collector, fragment))
    }
}
