/*
 * Holds the state for the call preview: caller name, call, loading, camera and mute flags, camera
 * position, avatar, audio devices and the connecting-error flag.
 */
package com.selvevik.ui.calls.screen.preview

import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class PreviewUiModel(
    val name: String?,
    val isCallStarted: Boolean,
    val isLoading: Boolean,
    val isCameraEnabled: Boolean,
    val muted: Boolean,
    val cameraPosition: Int,
    val avatarImage: AvatarImage,
    val audioDevices: AudioDevices,
    val showConnectingError: Boolean,
)
