/*
 * Immutable one-to-one call screen state that pairs the opponent's name, mute flag and avatar with
 * the fields CallScreenState requires.
 */
package com.selvevik.ui.calls.model

import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class P2PCallScreenState(
    val opponentName: String,
    val opponentMuted: Boolean,
    val opponentAvatar: AvatarImage,
    override val meMuted: Boolean,
    override val isCameraEnabled: Boolean,
    val isOpponentShareScreen: Boolean,
    override val callState: CallState.P2P,
    override val audioDevices: AudioDevices,
) : CallScreenState
