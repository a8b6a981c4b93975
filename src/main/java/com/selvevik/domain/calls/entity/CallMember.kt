/*
 * Describes one participant of a call as a sealed type, so a when over a member covers every case.
 * Internal members carry a User and External ones only a name, and both share the id, mute,
 * voice-level, timing and screen-share fields.
 */
package com.selvevik.domain.calls.entity

import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.StateFlow

sealed interface CallMember {
    val id: CallMemberId
    val muted: Boolean
    val isMe: Boolean
    /**
     * Kept as a StateFlow, so the level can keep changing while the member object itself stays
     * unchanged.
     */
    val voiceLevel: StateFlow<VoiceLevel>
    val joinedAt: Long?
    val lastSpokeAt: Long?
    val isScreenShareEnabled: Boolean

    data class Internal internal constructor(
        override val id: CallMemberId,
        override val muted: Boolean,
        override val isMe: Boolean,
        override val voiceLevel: StateFlow<VoiceLevel>,
        val user: User,
        override val joinedAt: Long?,
        override val lastSpokeAt: Long?,
        override val isScreenShareEnabled: Boolean,
    ) : CallMember

    data class External internal constructor(
        override val id: CallMemberId,
        override val muted: Boolean,
        override val isMe: Boolean,
        override val voiceLevel: StateFlow<VoiceLevel>,
        val name: String,
        override val joinedAt: Long?,
        override val lastSpokeAt: Long?,
        override val isScreenShareEnabled: Boolean,
    ) : CallMember
}
