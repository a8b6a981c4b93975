/*
 * Presents a Unit flow as a String flow: each collect call collects the upstream again through a
 * fresh TrackEventsMapCollector8.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapFlow8(private val flow: Flow<Unit>, private val fragment: ChatCenterBlockFragment): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(TrackEventsMapCollector8(collector, fragment))
    }
}
