/*
 * A Flow of forward-message labels built from a flow of counts: each collect wraps the downstream
 * collector and collects the source Int flow through it.
 */
package com.selvevik.ui.global.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackEventsInlinedMap(
    private val flow: kotlinx.coroutines.flow.Flow<Int>,
    private val fragment: GlobalSearchFragment,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(TrackEventsInlinedMapCollector(collector, fragment))
}
