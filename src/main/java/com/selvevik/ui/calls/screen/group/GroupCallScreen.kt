package com.selvevik.ui.calls.screen.group

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.GroupCallMemberUIModel
import com.selvevik.ui.calls.model.GroupCallScreenState
import com.selvevik.ui.calls.model.VoiceLevel
import com.selvevik.ui.calls.screen.CallActions
import com.selvevik.ui.calls.screen.widget.KeepScreenOn

/**
 * Every callback defaults to a no-op, so callers wire up only the actions they handle.
 */
@Composable
internal fun GroupCallScreen(
    state: GroupCallScreenState,
    meVoiceLevel: VoiceLevel,
    isVideoEnabled: Boolean,
    isMicOn: Boolean,
    showControls: Boolean,
    onEndCall: () -> Unit = {},
    onAddParticipants: () -> Unit = {},
    onOpenChat: () -> Unit = {},
    onMemberClick: (GroupCallMemberUIModel) -> Unit = {},
    onFlipCamera: () -> Unit = {},
    onMuteMic: () -> Unit = {},
    onSpeakerToggle: () -> Unit = {},
    onVideoToggle: () -> Unit = {},
    onShareScreen: () -> Unit = {},
    onRaiseHand: () -> Unit = {},
    onReact: () -> Unit = {},
    onRecord: () -> Unit = {},
    onMore: () -> Unit = {},
    onLeave: () -> Unit = {},
    onAudioDeviceSelected: (AudioDevice) -> Unit = {},
) {
    // Box draws later children on top, so the step order is the z-order: the member grid stays
    // underneath, and the top controls and CallActions overlay it.
    Box(contentAlignment = Alignment.TopStart) {
        // Members render only in an active group call; other states show just the overlays.
        if (state.callState is CallState.Group.Active) {
            // The pinned member is passed only when hasPinnedMember is true and is null otherwise,
            // so a leftover value is never shown.
            GroupMembers(
                callState = state.callState,
                pinnedMember = state.pinnedMember.takeIf { state.hasPinnedMember },
                showControls = showControls,
                onMemberClick = onMemberClick,
            )
        }

        // Only the top controls hide with showControls; CallActions is always composed.
        if (showControls) {
            GroupScreenControls(
                state = state,
                onAddParticipantsClick = onAddParticipants,
                onOpenChat = onOpenChat,
                onFlipCamera = onFlipCamera,
                isVideoEnabled = isVideoEnabled,
            )
        }

        CallActions(
            state = state,
            meVoiceLevel = meVoiceLevel,
            isMicOn = isMicOn,
            onEndCall = onEndCall,
            onMuteMic = onMuteMic,
            onSpeakerToggle = onSpeakerToggle,
            onVideoToggle = onVideoToggle,
            onShareScreen = onShareScreen,
            onRaiseHand = onRaiseHand,
            onReact = onReact,
            onRecord = onRecord,
            onMore = onMore,
            onLeave = onLeave,
            onAudioDeviceSelected = onAudioDeviceSelected,
        )

        KeepScreenOn()
    }
}
