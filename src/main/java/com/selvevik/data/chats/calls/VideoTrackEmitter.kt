/*
 * Emits a publication while it carries an unmuted video track, and null otherwise, following
 * changes to its muted state.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.util.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

private suspend fun FlowCollector<TrackPublication?>.emitVideoTrack(publication: TrackPublication?) {
    // The track type is checked only once here; later changes to the track are not observed, only
    // changes to muted.
    if (publication == null || publication.track !is VideoTrack) {
        emit(null)
        return
    }
    // A muted publication is reported as no video.
    emitAll(publication::muted.flow.map { if (it.not()) publication else null })
}
