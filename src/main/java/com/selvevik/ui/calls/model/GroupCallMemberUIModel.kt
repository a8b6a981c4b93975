/*
 * Describes one member of a group call for the UI, with its plain fields compared by value and its
 * live voice level and track exposed as flows.
 */
package com.selvevik.ui.calls.model

import androidx.compose.runtime.Immutable
import com.selvevik.domain.calls.entity.CallMemberId
import com.selvevik.domain.user.entity.User
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.StateFlow

@Immutable
data class GroupCallMemberUIModel(
    val id: CallMemberId,
    val name: String,
    val user: User?,
    val muted: Boolean,
    val isMe: Boolean,
    val isScreenShareEnabled: Boolean,
    val voiceLevel: StateFlow<VoiceLevel>,
    val track: StateFlow<TrackPublication?>,
) {
    // The voiceLevel and track flows are left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        // The same instance skips the field checks.
        if (this === other) return true
        // A null other has a null javaClass, so it falls through to false here.
        if (javaClass != other?.javaClass) return false

        other as GroupCallMemberUIModel

        if (id != other.id) return false
        if (name != other.name) return false
        if (user != other.user) return false
        if (muted != other.muted) return false
        if (isMe != other.isMe) return false
        return isScreenShareEnabled == other.isScreenShareEnabled
    }

    /**
     * Uses the same six fields as equals, so members that compare equal always hash equal; a null
     * user adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + muted.hashCode()
        result = 31 * result + isMe.hashCode()
        result = 31 * result + isScreenShareEnabled.hashCode()
        return result
    }
}
