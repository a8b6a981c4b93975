/*
 * Presents a Unit flow as a string flow: each collect call collects upstream anew and turns every
 * signal into the blocked-by-you text.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapBlockedByYouFlow(
    private val upstream: Flow<Unit>,
    private val fragment: ChatCenterBlockFragment,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TrackEventsMapBlockedByYouCollector(collector, fragment))
    }
}
