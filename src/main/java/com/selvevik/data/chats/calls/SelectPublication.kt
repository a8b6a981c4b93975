/*
 * Maps each list of publication pairs to one chosen publication, dropping each pair's second
 * element and ignoring unsubscribed publications.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private fun Flow<List<Pair<TrackPublication, Any?>>>.selectPublication(): Flow<TrackPublication?> {
    // Example: a subscribed camera and a subscribed screen share yield the screen share, while an
    // empty or all-unsubscribed list yields null.
    return map { pairs ->
        pairs.map { it.first }
            .filter { it.subscribed }
            .let { publications ->
                // Screen share first, then camera, then any subscribed publication.
                publications.firstOrNull { it.source == Track.Source.SCREEN_SHARE }
                    ?: publications.firstOrNull { it.source == Track.Source.CAMERA }
                    ?: publications.firstOrNull()
            }
    }
}
