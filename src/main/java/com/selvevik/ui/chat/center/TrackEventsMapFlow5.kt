/*
 * Presents a Unit flow as a String flow: each collect call collects the upstream again through a
 * fresh TrackEventsMapCollector5.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapFlow5(private val flow: Flow<Unit>, private val fragment: ChatCenterBlockFragment): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(TrackEventsMapCollector5(collector, fragment))
    }
}
