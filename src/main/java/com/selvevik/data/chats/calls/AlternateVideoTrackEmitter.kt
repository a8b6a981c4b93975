/*
 * Re-emits a publication into a collector each time its track property's flow emits.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

private suspend fun FlowCollector<TrackPublication?>.emitAlternateVideoTrack(publication: TrackPublication?) {
    // A null publication yields one null emission; otherwise the value emitted is the publication
    // itself, not its track.
    val publicationFlow = when {
        publication == null -> flowOf(null)
        else -> publication::track.flow.map { publication }
    }
    emitAll(publicationFlow)
}
