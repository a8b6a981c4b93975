/*
 * Immutable group call screen state that implements CallScreenState and adds the call name, a
 * pinned member and a screen-share flag.
 */
package com.selvevik.ui.calls.model

import com.selvevik.domain.calls.entity.AudioDevices

data class GroupCallScreenState(
    val name: String,
    override val meMuted: Boolean,
    override val isCameraEnabled: Boolean,
    override val callState: CallState.Group,
    override val audioDevices: AudioDevices,
    val pinnedMember: GroupCallMemberUIModel? = null,
    val isOpponentShareScreen: Boolean,
) : CallScreenState {
    /**
     * True only when a member is pinned and the call is active with more than two members.
     */
    val hasPinnedMember = pinnedMember != null &&
            callState is CallState.Group.Active && callState.members.size > 2
}
