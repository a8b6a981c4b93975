/*
 * Holds fixed sample states for the call screens: one P2P screen state per call phase, variants of
 * the active state, a three-member group call, voice levels and a video model. All P2P states
 * share one opponent name, avatar and audio device set. The active variants are copies of
 * activeCallDefault that each change one field. Properties initialize top to bottom when the
 * object is first used, so each value must be declared after the values it reads.
 */
package com.selvevik.ui.calls.model

import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.domain.calls.entity.CallMemberId
import com.selvevik.ui.calls.mapper.buildDuration
import com.selvevik.ui.calls.model.CallState.P2P
import com.selvevik.ui.calls.model.ConnectionQuality.Low.Place.ALL_SIDES
import com.selvevik.ui.calls.model.ConnectionQuality.Low.Place.MY_SIDE
import com.selvevik.ui.calls.model.ConnectionQuality.Low.Place.OPPONENT_SIDE
import com.selvevik.ui.kit.user.avatar.AvatarImage
import kotlinx.coroutines.flow.MutableStateFlow

object FakeData {
    private val opponentName = "Rona Lianor"

    /**
     * Start time is 1000 * 84 * 6 = 504,000 ms, which is 8 min 24 s, before the moment the object
     * is initialized; it is read once, so it does not move afterwards.
     */
    val startTimeInMillis = System.currentTimeMillis() - 1000L * 84 * 6
    /**
     * Built once from startTimeInMillis, which must be declared above it or it would still be 0
     * here; every Completed and Active state below reuses this single value.
     */
    private val duration = buildDuration(startTimeInMillis)
    /**
     * Shared by every P2P state, with null as its first argument and the default placeholder.
     */
    val avatarImage = AvatarImage(null, AvatarImage.Placeholder.DefaultPlaceholder)

    /**
     * Full list of five devices; selected is a separate instance built with the same name as the
     * third entry, so whether it matches that entry depends on how BluetoothHeadset compares.
     */
    val audioDevices = AudioDevices(
        audioDevices = listOf(
            AudioDevice.Earpiece,
            AudioDevice.WiredHeadset,
            AudioDevice.BluetoothHeadset("AirPods"),
            AudioDevice.BluetoothHeadset("CarPlay"),
            AudioDevice.Speakerphone
        ),
        selected = AudioDevice.BluetoothHeadset("AirPods")
    )
    /**
     * These two sets list the same two devices and differ only in which one is selected.
     */
    val audioDevicesMinimumEarpiece = AudioDevices(
        audioDevices = listOf(
            AudioDevice.Earpiece,
            AudioDevice.Speakerphone,
        ),
        selected = AudioDevice.Earpiece
    )
    val audioDevicesMinimumSpeakerphone = AudioDevices(
        audioDevices = listOf(
            AudioDevice.Earpiece,
            AudioDevice.Speakerphone,
        ),
        selected = AudioDevice.Speakerphone
    )
    /**
     * The P2P states from here to activeCallDefault differ only in callState; everything else,
     * including the full audio device set, is identical.
     */
    val incomingCall = P2PCallScreenState(
        opponentName = opponentName,
        opponentMuted = false,
        opponentAvatar = avatarImage,
        meMuted = false,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = P2P.Incoming,
        audioDevices = audioDevices
    )
    val connectingCall = P2PCallScreenState(
        opponentName = opponentName,
        opponentMuted = false,
        opponentAvatar = avatarImage,
        meMuted = false,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = P2P.Connecting,
        audioDevices = audioDevices
    )
    val connectingFailedCall = P2PCallScreenState(
        opponentName = opponentName,
        opponentMuted = false,
        opponentAvatar = avatarImage,
        meMuted = false,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = P2P.ConnectingFailed,
        audioDevices = audioDevices
    )
    val callingCall = P2PCallScreenState(
        opponentName = opponentName,
        opponentMuted = false,
        opponentAvatar = avatarImage,
        meMuted = false,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = P2P.Calling,
        audioDevices = audioDevices
    )
    val busyCall = P2PCallScreenState(
        opponentName = opponentName,
        opponentMuted = false,
        opponentAvatar = avatarImage,
        meMuted = false,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = P2P.Busy,
        audioDevices = audioDevices
    )
    val rejectedCall = P2PCallScreenState(
        opponentName = opponentName,
        opponentMuted = false,
        opponentAvatar = avatarImage,
        meMuted = false,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = P2P.Rejected,
        audioDevices = audioDevices
    )
    val canceledCall = P2PCallScreenState(
        opponentName = opponentName,
        opponentMuted = false,
        opponentAvatar = avatarImage,
        meMuted = false,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = P2P.CanceledByOpponent,
        audioDevices = audioDevices
    )
    /**
     * Completed carries the same shared duration value as the Active states.
     */
    val completedCall = P2PCallScreenState(
        opponentName = opponentName,
        opponentMuted = false,
        opponentAvatar = avatarImage,
        meMuted = false,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = P2P.Completed(duration),
        audioDevices = audioDevices
    )
    /**
     * Base for every activeCall copy below, so it must stay declared above them; it starts with
     * High quality and nobody muted.
     */
    val activeCallDefault = P2PCallScreenState(
        opponentName = opponentName,
        opponentMuted = false,
        opponentAvatar = avatarImage,
        meMuted = false,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = P2P.Active(duration, ConnectionQuality.High),
        audioDevices = audioDevices
    )

    /**
     * Template member for groupCallScreenState0; copy() keeps references, so every copied member
     * shares this one voiceLevel flow and this one track flow, and a value emitted to either
     * reaches all three members.
     */
    val groupCallMember = GroupCallMemberUIModel(
        id = CallMemberId("1"),
        user = null,
        name = "Asha R",
        muted = true,
        voiceLevel = MutableStateFlow(VoiceLevel(1f)),
        isMe = false,
        isScreenShareEnabled = false,
        track = MutableStateFlow(null),
    )
    /**
     * The first member is me. Members 2 and 3 keep muted = true and isMe = false from the template.
     */
    val groupCallScreenState0 = GroupCallScreenState(
        name = "TestGroup",
        meMuted = false,
        isCameraEnabled = false,
        audioDevices = audioDevices,
        isOpponentShareScreen = false,
        callState = CallState.Group.Active(
            room = null,
            isReconnecting = false,
            members = listOf(
                groupCallMember.copy(isMe = true),
                groupCallMember.copy(id = CallMemberId("2"), name = "John Nolan"),
                groupCallMember.copy(id = CallMemberId("3"), name = "John Doe"),
            )
        ),
    )

    /**
     * Mute variants: each copy changes only the mute flags of activeCallDefault.
     */
    val activeCallMeMuted = activeCallDefault.copy(meMuted = true)
    val activeCallOpponentMuted = activeCallDefault.copy(opponentMuted = true)
    val activeCallAllMuted = activeCallDefault.copy(meMuted = true, opponentMuted = true)

    /**
     * Device variants swap in the two-device sets, so the active state has either the earpiece or
     * the speakerphone selected.
     */
    val activeCallEarpiece = activeCallDefault.copy(audioDevices = audioDevicesMinimumEarpiece)
    val activeCallSpeakerphone = activeCallDefault.copy(audioDevices = audioDevicesMinimumSpeakerphone)

    /**
     * Quality variants rebuild Active with the same duration and change only the quality; Low
     * takes the side where the poor link is placed.
     */
    val activeCallMediumQuality = activeCallDefault.copy(callState = P2P.Active(duration, ConnectionQuality.Medium))
    val activeCallLowQualityMySide =
        activeCallDefault.copy(callState = P2P.Active(duration, ConnectionQuality.Low(MY_SIDE)))
    val activeCallLowQualityOpponentSide =
        activeCallDefault.copy(callState = P2P.Active(duration, ConnectionQuality.Low(OPPONENT_SIDE)))
    val activeCallLowQualityAllSide =
        activeCallDefault.copy(callState = P2P.Active(duration, ConnectionQuality.Low(ALL_SIDES)))
    val activeCallNoConnection =
        activeCallDefault.copy(callState = P2P.Active(duration, ConnectionQuality.NoConnection))

    /**
     * Sample levels from 0f up to 1f, the same top value the group member template starts with.
     */
    val voiceLevel0 = VoiceLevel(0f)
    val voiceLevel03 = VoiceLevel(0.3f)
    val voiceLevel05 = VoiceLevel(0.5f)
    val voiceLevel08 = VoiceLevel(0.8f)
    val voiceLevel1 = VoiceLevel(1f)

    /**
     * Video model with video turned on but no room and no tracks, and mirroring off.
     */
    val videoCall = P2PVideoCallUIModel(
        useVideo = true,
        room = null,
        myVideoTrack = null,
        opponentVideoTrack = null,
        mirror = false,
    )
}
