package com.selvevik.ui.calls.screen.preview

import androidx.compose.runtime.Composable

import com.selvevik.ui.calls.model.FakeData

/**
 * Preview state with controls shown, the call not started, camera and microphone off, and
 * secondsBeforeCallActive at zero.
 */
internal val previewScreenSample: @Composable () -> Unit =
    @Composable {
        PreviewScreen(
            state = PreviewUiModel(
                userName = "name",
                showControllers = true,
                isCallStarted = false,
                isCameraEnabled = false,
                isMicEnabled = false,
                secondsBeforeCallActive = 0,
                zoomImageUrl = FakeData.avatarImage,
                audioDevices = FakeData.audioDevices,
                isVideoCall = true,
            ),
        )
    }
