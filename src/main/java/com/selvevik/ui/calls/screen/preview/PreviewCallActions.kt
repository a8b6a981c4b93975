/*
 * Lays out the call preview's three controls (camera toggle, audio device picker and microphone
 * toggle) in one centred row. The row reads its values from a PreviewUiModel and passes each tap
 * to a callback supplied by the caller. While the state reports loading, all three controls are
 * disabled.
 */
package com.selvevik.ui.calls.screen.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.ui.calls.screen.widget.CameraSwitchButton
import com.selvevik.ui.calls.screen.widget.DeviceButton
import com.selvevik.ui.calls.screen.widget.MicButton

/**
 * Every callback defaults to a no-op, so callers pass only the ones they handle. As a ColumnScope
 * extension it must be called inside a Column, which is what lets the row centre itself
 * horizontally.
 */
@Composable
fun ColumnScope.PreviewCallActions(
    state: PreviewUiModel,
    onCameraEnableClick: () -> Unit = {},
    onCameraDisableClick: () -> Unit = {},
    onMuteClick: () -> Unit = {},
    onUnMuteClick: () -> Unit = {},
    onDevicesClick: () -> Unit = {},
    onSelectDevice: (AudioDevice) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        CameraSwitchButton(
            isCameraEnabled = state.isCameraEnabled,
            onCameraDisableClick = onCameraDisableClick,
            onCameraEnableClick = onCameraEnableClick,
            enabled = !state.isLoading,
        )

        // The fixed 64 dp gaps space the buttons apart, and Arrangement.Center keeps the whole
        // group centred at any width.
        Spacer(modifier = Modifier.width(64.dp))

        DeviceButton(
            onSelectDevice = onSelectDevice,
            onDevicesClick = onDevicesClick,
            enabled = !state.isLoading,
            audioDevices = state.audioDevices,
        )

        Spacer(modifier = Modifier.width(64.dp))

        // The single mic tap is routed by the current state: when muted it calls onUnMuteClick,
        // otherwise onMuteClick. If state.muted is stale, the opposite action fires.
        MicButton(
            meMuted = state.muted,
            enabled = !state.isLoading,
            onMicClick = {
                if (state.muted) onUnMuteClick() else onMuteClick()
            },
        )
    }
}
