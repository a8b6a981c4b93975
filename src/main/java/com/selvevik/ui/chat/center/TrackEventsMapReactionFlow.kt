/*
 * Presents a Unit flow as a string flow: each collect call collects upstream anew and turns every
 * signal into the reactions-off error text.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapReactionFlow(
    private val upstream: Flow<Unit>,
    private val fragment: ChatCenterBlockFragment,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TrackEventsMapReactionCollector(collector, fragment))
    }
}
