/*
 * Turns a domain call into a flow of screen states for the call UI, where a null emission means no
 * call screen is shown. The entry function dispatches on the call subtype. Waiting, connecting and
 * ended states become single-value flows. Active group and external calls emit again whenever the
 * screen-share flow changes. P2P calling and active states emit once per second from a ticker.
 * Group members are sorted by the supplied sorter, then converted to UI models, with the room and
 * each member's video track read from the view model.
 */
package com.selvevik.ui.calls.mapper

import android.content.Context
import com.selvevik.common.ktx.withState
import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CallMember
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.ktx.uiName
import com.selvevik.ui.calls.model.CallScreenState
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.ConnectionQuality
import com.selvevik.ui.calls.model.GroupCallMemberUIModel
import com.selvevik.ui.calls.model.GroupCallScreenState
import com.selvevik.ui.calls.model.P2PCallScreenState
import com.selvevik.ui.calls.model.VoiceLevel
import com.selvevik.ui.calls.screen.VideoCallsViewModel
import com.selvevik.ui.calls.screen.group.CallMembersSorter
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiUserName
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The when is an expression with no else, so the compiler requires a branch for each Call subtype
 * and any new subtype must be mapped here. NoCall, External.Finished and ActiveOnAnotherDevice
 * yield null and hide the screen, while Group.Finished still shows a Completed screen.
 */
internal fun Call.toUI(
    context: Context,
    audioDevices: AudioDevices,
    pinnedMember: GroupCallMemberUIModel?,
    sorter: CallMembersSorter,
    viewModel: VideoCallsViewModel
): Flow<CallScreenState?> = when (this) {
    is Call.NoCall -> toUI()
    is Call.External.Active -> toUI(context, audioDevices, pinnedMember, sorter, viewModel)
    is Call.External.Connecting -> toUI(context, audioDevices)
    is Call.External.Finished -> toUI()
    is Call.Group.Active -> toUI(context, audioDevices, pinnedMember, sorter, viewModel)
    is Call.Group.Connecting -> toUI(context, audioDevices)
    is Call.Group.Finished -> toUI(context, audioDevices)
    is Call.Group.Incoming -> toUI(context, audioDevices)
    is Call.P2P.Active -> toUI(audioDevices)
    is Call.P2P.Calling -> toUI(audioDevices)
    is Call.P2P.Completed -> toUI(audioDevices)
    is Call.P2P.Connecting -> toUI(audioDevices)
    is Call.P2P.Failed -> toUI(audioDevices)
    is Call.P2P.Incoming -> toUI(audioDevices)
    is Call.P2P.ActiveOnAnotherDevice -> toUI()
}

/**
 * Falls back to the generic conference string when the call has no group. The camera is reported
 * off regardless of the call's own camera state.
 */
private fun Call.Group.Incoming.toUI(context: Context, audioDevices: AudioDevices) = flowOf(
    GroupCallScreenState(
        name = group?.name ?: context.getString(R.string.mobile_videoconference_app),
        meMuted = meMuted,
        isCameraEnabled = false,
        callState = CallState.Group.Incoming,
        audioDevices = audioDevices,
        isOpponentShareScreen = false
    )
)

/**
 * Unlike the other group states, the title comes from callName rather than from the group.
 */
private fun Call.Group.Finished.toUI(context: Context, audioDevices: AudioDevices) = flowOf(
    GroupCallScreenState(
        name = callName ?: context.getString(R.string.mobile_videoconference_app),
        meMuted = meMuted,
        isCameraEnabled = false,
        callState = CallState.Group.Completed,
        audioDevices = audioDevices,
        isOpponentShareScreen = false
    )
)

private fun Call.Group.Connecting.toUI(context: Context, audioDevices: AudioDevices) = flowOf(
    GroupCallScreenState(
        name = group?.name ?: context.getString(R.string.mobile_videoconference_app),
        meMuted = meMuted,
        isCameraEnabled = false,
        callState = CallState.Group.Connecting,
        audioDevices = audioDevices,
        isOpponentShareScreen = false
    )
)


/**
 * The sort and member conversion run once, when this function is called, so the member list is
 * fixed for the life of the returned flow. Only screen-share changes produce new states, and
 * viewModel.getRoom() is read again on each one. The pinned member is looked up again by id in the
 * fresh list, so the state carries the current model, or null if that member has left.
 * isReconnecting is true only for NoConnection. distinctUntilChanged drops consecutive states that
 * compare equal.
 */
private fun Call.Group.Active.toUI(
    context: Context,
    audioDevices: AudioDevices,
    pinnedMember: GroupCallMemberUIModel?,
    sorter: CallMembersSorter,
    viewModel: VideoCallsViewModel
) = sorter.sort(callId, members)
    .map { it.toUI(context, viewModel) }
    .let { members ->
        isOpponentShareScreen.map { isOpponentShareScreen ->
            GroupCallScreenState(
                name = group?.name ?: context.getString(R.string.mobile_videoconference_app),
                meMuted = meMuted,
                isCameraEnabled = isCameraEnabled,
                callState = CallState.Group.Active(
                    room = viewModel.getRoom(),
                    isReconnecting = connectionQuality == Call.ConnectionQuality.NoConnection,
                    members = members
                ),
                audioDevices = audioDevices,
                pinnedMember = members.firstOrNull { pinnedMember != null && it.id == pinnedMember.id },
                isOpponentShareScreen = isOpponentShareScreen
            )
        }
    }
    .distinctUntilChanged()


/**
 * An external call has no group, so the title is always the generic conference string.
 */
private fun Call.External.Connecting.toUI(context: Context, audioDevices: AudioDevices) = flowOf(
    GroupCallScreenState(
        name = context.getString(R.string.mobile_videoconference_app),
        meMuted = meMuted,
        isCameraEnabled = false,
        callState = CallState.Group.Connecting,
        audioDevices = audioDevices,
        isOpponentShareScreen = false
    )
)

/**
 * Same pipeline as an active group call, except that the title is always the generic conference
 * string.
 */
private fun Call.External.Active.toUI(
    context: Context,
    audioDevices: AudioDevices,
    pinnedMember: GroupCallMemberUIModel?,
    sorter: CallMembersSorter,
    viewModel: VideoCallsViewModel
) = sorter.sort(callId, members)
    .map { it.toUI(context, viewModel) }
    .let { members ->
        isOpponentShareScreen.map { isOpponentShareScreen ->
            GroupCallScreenState(
                name = context.getString(R.string.mobile_videoconference_app),
                meMuted = meMuted,
                isCameraEnabled = isCameraEnabled,
                callState = CallState.Group.Active(
                    room = viewModel.getRoom(),
                    isReconnecting = connectionQuality == Call.ConnectionQuality.NoConnection,
                    members = members
                ),
                audioDevices = audioDevices,
                pinnedMember = members.firstOrNull { pinnedMember != null && it.id == pinnedMember.id },
                isOpponentShareScreen = isOpponentShareScreen
            )
        }
    }
    .distinctUntilChanged()

/**
 * Opponent mute status is not known yet at this stage, so it is always shown as unmuted. The
 * avatar is requested at 32 dp, as in every P2P state.
 */
private fun Call.P2P.Incoming.toUI(audioDevices: AudioDevices) = flowOf(
    P2PCallScreenState(
        opponentName = opponent.uiUserName,
        opponentMuted = false,
        opponentAvatar = opponent.uiAvatarImage(32f.dp),
        meMuted = meMuted,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = CallState.P2P.Incoming,
        audioDevices = audioDevices
    )
)

@OptIn(ObsoleteCoroutinesApi::class)
private fun Call.P2P.Calling.toUI(audioDevices: AudioDevices) = ticker(1000, 0)
    .receiveAsFlow()
    .map {
        // Unlike the other pre-connection states, Calling takes isCameraEnabled from the call, so
        // a local preview can reflect it.
        P2PCallScreenState(
            opponentName = opponent.uiUserName,
            opponentMuted = false,
            opponentAvatar = opponent.uiAvatarImage(32f.dp),
            meMuted = meMuted,
            isCameraEnabled = isCameraEnabled,
            isOpponentShareScreen = false,
            callState = CallState.P2P.Calling,
            audioDevices = audioDevices
        )
    }

private fun Call.P2P.Connecting.toUI(audioDevices: AudioDevices) = flowOf(
    P2PCallScreenState(
        opponentName = opponent.uiUserName,
        opponentMuted = false,
        opponentAvatar = opponent.uiAvatarImage(32f.dp),
        meMuted = meMuted,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = CallState.P2P.Connecting,
        audioDevices = audioDevices
    )
)

/**
 * The duration is computed once from startTimeInMillis, because this flow emits a single value and
 * is never refreshed.
 */
private fun Call.P2P.Completed.toUI(audioDevices: AudioDevices) = flowOf(
    P2PCallScreenState(
        opponentName = opponent.uiUserName,
        opponentMuted = false,
        opponentAvatar = opponent.uiAvatarImage(32f.dp),
        meMuted = meMuted,
        isCameraEnabled = false,
        isOpponentShareScreen = false,
        callState = CallState.P2P.Completed(buildDuration(startTimeInMillis)),
        audioDevices = audioDevices
    )
)

/**
 * The explicit nullable return type lets the when branches return flowOf(null) straight out of the
 * function. For CANCELED_BY_TIMEOUT, for example, the function exits before any P2PCallScreenState
 * is built.
 */
private fun Call.P2P.Failed.toUI(audioDevices: AudioDevices): Flow<P2PCallScreenState?> {
    return flowOf(
        P2PCallScreenState(
            opponentName = opponent.uiUserName,
            opponentMuted = false,
            opponentAvatar = opponent.uiAvatarImage(32f.dp),
            meMuted = meMuted,
            isCameraEnabled = false,
            isOpponentShareScreen = false,
            // Timeouts and own rejections show no call screen
            callState = when (reason) {
                Call.P2P.Failed.Reason.CANCELED_BY_ME -> CallState.P2P.CanceledByMe
                Call.P2P.Failed.Reason.CANCELED_BY_TIMEOUT -> return flowOf(null)
                Call.P2P.Failed.Reason.CANCELED_BY_OPPONENT -> CallState.P2P.CanceledByOpponent
                Call.P2P.Failed.Reason.REJECTED_BY_ME -> return flowOf(null)
                Call.P2P.Failed.Reason.REJECTED_BY_OPPONENT -> CallState.P2P.Rejected
                Call.P2P.Failed.Reason.CONNECTING_FAILED -> CallState.P2P.ConnectingFailed
                Call.P2P.Failed.Reason.BUSY -> CallState.P2P.Busy
            },
            audioDevices = audioDevices
        )
    )
}

// Ticks every second so the call duration is rebuilt on each emission
@OptIn(ObsoleteCoroutinesApi::class)
private fun Call.P2P.Active.toUI(audioDevices: AudioDevices) = combine(
    ticker(1000, 0).receiveAsFlow(),
    isOpponentShareScreen
) { _, isOpponentShareScreen -> isOpponentShareScreen }
    .map { isOpponentShareScreen ->
        P2PCallScreenState(
            opponentName = opponent.uiUserName,
            opponentMuted = opponentMuted,
            opponentAvatar = opponent.uiAvatarImage(32f.dp),
            meMuted = meMuted,
            isCameraEnabled = isCameraEnabled,
            isOpponentShareScreen = isOpponentShareScreen,
            callState = CallState.P2P.Active(buildDuration(startTimeInMillis), connectionQuality.toUI()),
            audioDevices = audioDevices
        )
    }

/**
 * Returning a flow of null, rather than an empty flow, gives collectors an explicit value telling
 * them to hide the call screen.
 */
private fun Call.External.Finished.toUI() = flowOf(null)

private fun Call.NoCall.toUI() = flowOf(null)

private fun Call.P2P.ActiveOnAnotherDevice.toUI() = flowOf(null)

/**
 * Binding this to quality gives the Low branch a smart-cast name, so it can read place.
 */
private fun Call.ConnectionQuality.toUI(): ConnectionQuality = when (val quality = this) {
    Call.ConnectionQuality.High -> ConnectionQuality.High
    Call.ConnectionQuality.Medium -> ConnectionQuality.Medium
    is Call.ConnectionQuality.Low -> ConnectionQuality.Low(
        place = when (quality.place) {
            Call.ConnectionQuality.Low.Place.MY_SIDE -> ConnectionQuality.Low.Place.MY_SIDE
            Call.ConnectionQuality.Low.Place.OPPONENT_SIDE -> ConnectionQuality.Low.Place.OPPONENT_SIDE
            Call.ConnectionQuality.Low.Place.ALL_SIDES -> ConnectionQuality.Low.Place.ALL_SIDES
        }
    )

    Call.ConnectionQuality.NoConnection -> ConnectionQuality.NoConnection
    // Unknown quality is shown as High, so no poor-connection indicator appears until a real
    // measurement arrives.
    Call.ConnectionQuality.Unknown -> ConnectionQuality.High
}

/**
 * user is set only for CallMember.Internal and is null for other members. Each member's voice
 * level flow is scaled and passed to withState with VoiceLevel(0f). The video track is looked up
 * by the raw id value.
 */
private fun CallMember.toUI(
    context: Context,
    viewModel: VideoCallsViewModel
) = GroupCallMemberUIModel(
    id = id,
    name = uiName(context),
    user = (this as? CallMember.Internal)?.user,
    muted = muted,
    isMe = isMe,
    isScreenShareEnabled = isScreenShareEnabled,
    voiceLevel = voiceLevel.map { it.toUI() }.withState(VoiceLevel(0f)),
    track = viewModel.getVideoTrack(id.value)
)

/**
 * Multiplies the domain level by 3 and caps the result at 1, only at the upper bound. For example,
 * 0.2 becomes 0.6, and 0.5 becomes 1.5, which is capped to 1.0.
 */
internal fun com.selvevik.domain.calls.entity.VoiceLevel.toUI() = VoiceLevel((value * 3).coerceAtMost(1f))
