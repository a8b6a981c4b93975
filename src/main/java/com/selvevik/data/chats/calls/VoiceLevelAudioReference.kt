/*
 * Bound property reference to a Participant's audioLevel, read fresh on every get; a receiver that
 * is not a Participant throws ClassCastException.
 */
package com.selvevik.data.chats.calls

import io.livekit.android.room.participant.Participant
import kotlin.jvm.internal.PropertyReference0Impl

private class VoiceLevelAudioReference(
    receiver: Any?
) : PropertyReference0Impl(
    receiver, Participant::class.java, "audioLevel", "getAudioLevel()F", 0
) {
    override fun get(): Any? {
        return (receiver as Participant).audioLevel
    }
}
