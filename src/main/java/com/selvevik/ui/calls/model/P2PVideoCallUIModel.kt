/*
 * Bundles the LiveKit room with the local and opponent track publications for a one-to-one video
 * view.
 */
package com.selvevik.ui.calls.model

import io.livekit.android.room.Room
import io.livekit.android.room.track.TrackPublication

data class P2PVideoCallUIModel(
    val useVideo: Boolean,
    val room: Room?,
    val myVideoTrack: TrackPublication?,
    val opponentVideoTrack: TrackPublication?,
    val mirror: Boolean,
) {
    /**
     * False only when both track publications are null.
     */
    val hasVideoTrack: Boolean = opponentVideoTrack != null || myVideoTrack != null
}
