package com.selvevik.data.chats.calls

import io.livekit.android.room.participant.Participant
import kotlin.jvm.internal.PropertyReference0Impl

private class ShareScreenVideoTracksReference(
    receiver: Any?
) : PropertyReference0Impl(
    receiver, Participant::class.java, "videoTrackPublications",
    "getVideoTrackPublications()Ljava/util/List;", 0
) {
    /**
     * Returns the receiver's videoTrackPublications at call time; fails unless the receiver is a Participant.
     */
    override fun get(): Any? {
        return (receiver as Participant).videoTrackPublications
    }
}
