/*
 * Returns a bound reference to a publication's track property rather than the current track.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlin.reflect.KProperty0

private fun trackOf(publication: TrackPublication): KProperty0<Track?> {
    return publication::track
}
