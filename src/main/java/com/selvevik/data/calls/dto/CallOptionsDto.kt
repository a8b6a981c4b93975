/*
 * Holds the camera-enabled, back-camera and muted flags passed when starting a call.
 */
package com.selvevik.data.calls.dto

internal data class CallOptionsDto(
    val isCameraEnabled: Boolean,
    val isCameraBack: Boolean,
    val isMuted: Boolean,
)
