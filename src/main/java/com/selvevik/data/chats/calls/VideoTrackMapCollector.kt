/*
 * Ignores the contents of each upstream list and answers every upstream emission by emitting the
 * one fixed publication, so downstream receives that publication again each time the upstream
 * emits.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the same publication on for every upstream list of publications.
 */
internal class VideoTrackMapCollector(
    private val collector: FlowCollector<TrackPublication>,
    private val publication: TrackPublication,
) : FlowCollector<List<Pair<TrackPublication, Participant>>> {
    override suspend fun emit(value: List<Pair<TrackPublication, Participant>>) {
        collector.emit(publication)
    }
}
