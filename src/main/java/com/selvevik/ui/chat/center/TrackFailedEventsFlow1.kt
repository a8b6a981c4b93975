/*
 * A cold Flow<Int> that collects upstream afresh on each collect, passing every Unit through
 * TrackFailedEventsMapCollector1.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackFailedEventsFlow1(
    private val upstream: Flow<Unit>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(TrackFailedEventsMapCollector1(collector))
}
