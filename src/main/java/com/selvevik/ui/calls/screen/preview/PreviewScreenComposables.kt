/*
 * Supplies a composable lambda that renders PreviewScreen with a fixed sample model built from
 * placeholder text and FakeData values.
 */
package com.selvevik.ui.calls.screen.preview

import androidx.compose.runtime.Composable

import com.selvevik.ui.calls.model.FakeData

/**
 * Preview state with the call not started and the camera and microphone off.
 */
internal val previewScreenSample: @Composable () -> Unit =
    @Composable {
        // Only state is passed, so every other PreviewScreen parameter must have a default for
        // this call to compile.
        PreviewScreen(
            state = PreviewUiModel(
                name = "name",
                isCallStarted = false,
                isLoading = false,
                isCameraEnabled = false,
                muted = true,
                cameraPosition = 0,
                avatarImage = FakeData.avatarImage,
                audioDevices = FakeData.audioDevices,
                showConnectingError = false,
            ),
        )
    }
