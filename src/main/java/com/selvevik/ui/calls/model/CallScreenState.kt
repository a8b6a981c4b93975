/*
 * Common contract for call screen states: the call phase, the camera flag, audio devices and
 * self-mute.
 */
package com.selvevik.ui.calls.model

import com.selvevik.domain.calls.entity.AudioDevices

sealed interface CallScreenState {
    val callState: CallState
    val isCameraEnabled: Boolean
    val audioDevices: AudioDevices
    val meMuted: Boolean
}
