/*
 * Builds the group call screen by stacking layers in one Box: the member view (only once the call
 * is active), optional screen controls, the call actions and KeepScreenOn. Each click callback
 * defaults to a no-op and is passed unchanged to the child that owns the button. Later children in
 * a Box draw over earlier ones, so controls and actions sit on top of the member tiles.
 */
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

@Composable
internal fun GroupCallScreen(
    state: GroupCallScreenState,
    meVoiceLevel: VoiceLevel,
    useVideo: Boolean,
    showControls: Boolean,
    showShareButton: Boolean,
    onMinimizeClick: () -> Unit = {},
    onFlipCameraClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onMemberClick: (GroupCallMemberUIModel) -> Unit = {},
    onAcceptClick: () -> Unit = {},
    onStopClick: () -> Unit = {},
    onMicClick: () -> Unit = {},
    onCameraEnableClick: () -> Unit = {},
    onCameraDisableClick: () -> Unit = {},
    onDevicesClick: () -> Unit = {},
    onSelectDevice: (AudioDevice) -> Unit = {},
) {
    Box(contentAlignment = Alignment.TopStart) {
        // The smart cast lets callState be passed as CallState.Group.Active. In any other call
        // state no member tiles are drawn. The pinned member is passed only when hasPinnedMember
        // is true; otherwise it is null.
        if (state.callState is CallState.Group.Active) {
            GroupMembers(
                state = state.callState,
                selectedMember = state.pinnedMember.takeIf { state.hasPinnedMember },
                showDetailsThumbnail = showControls,
                onItemClick = onMemberClick,
            )
        }

        // showControls also sets showDetailsThumbnail above, so one flag toggles both.
        if (showControls) {
            GroupScreenControls(
                state = state,
                onFullscreenClick = onMinimizeClick,
                onLeadingClick = onFlipCameraClick,
                onTrailingClick = onShareClick,
                showTrailingButton = showShareButton,
            )
        }

        // Unlike the member view, CallActions is drawn in every call state and gets the whole
        // screen state.
        CallActions(
            state = state,
            meVoiceLevel = meVoiceLevel,
            useVideo = useVideo,
            onAcceptClick = onAcceptClick,
            onStopClick = onStopClick,
            onMicClick = onMicClick,
            onCameraEnableClick = onCameraEnableClick,
            onCameraDisableClick = onCameraDisableClick,
            onDevicesClick = onDevicesClick,
            onSelectDevice = onSelectDevice,
        )

        // Composed unconditionally, so it stays active whenever this screen is shown, whatever the
        // call state.
        KeepScreenOn()
    }
}
