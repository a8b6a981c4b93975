/*
 * Adapts a flow of publication–participant lists into a TrackPublication flow: each collect feeds
 * upstream into a new VideoTrackMapCollector holding the given publication.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VideoTrackMapFlow(
    private val upstream: Flow<List<Pair<TrackPublication, Participant>>>,
    private val publication: TrackPublication
) : Flow<TrackPublication> {
    override suspend fun collect(collector: FlowCollector<TrackPublication>) {
        upstream.collect(VideoTrackMapCollector(collector, publication))
    }
}
