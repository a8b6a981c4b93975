/*
 * Turns each list of publication–participant pairs into a single flag telling whether any
 * screen-share publication is currently active. Participants are dropped right away; an empty
 * list, or one where every screen-share publication is unsubscribed or muted, yields false.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.FlowCollector

internal class ShareScreenMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<Pair<TrackPublication, Participant>>> {
    override suspend fun emit(value: List<Pair<TrackPublication, Participant>>) {
        val publications = value.map(Pair<TrackPublication, Participant?>::component1)
        // Only publications that are subscribed and not muted count as active
        val videoPublications = publications
            .filter { it.subscribed && !it.muted }
        collector.emit(
            videoPublications
                .find { it.source == Track.Source.SCREEN_SHARE } != null
        )
    }
}
