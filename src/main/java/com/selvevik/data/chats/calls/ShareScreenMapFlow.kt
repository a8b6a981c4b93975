/*
 * Presents a flow of publication–participant lists as a Boolean flow of screen-share activity;
 * each collect wires upstream to a new ShareScreenMapCollector.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShareScreenMapFlow(
    private val upstream: Flow<List<Pair<TrackPublication, Participant>>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShareScreenMapCollector(collector))
    }
}
