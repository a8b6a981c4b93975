/*
 * Returns a bound reference to a participant's list of video publications, each paired with its
 * possibly null track.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlin.reflect.KProperty0

private fun videoTracksOf(participant: Participant): KProperty0<List<Pair<TrackPublication, Track?>>> {
    return participant::videoTrackPublications
}
