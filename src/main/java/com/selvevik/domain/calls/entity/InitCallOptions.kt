/*
 * Starting settings for a call, where every flag defaults to false and the audio device to null.
 */
package com.selvevik.domain.calls.entity

data class InitCallOptions(
    val isCameraEnabled: Boolean = false,
    val isCameraBack: Boolean = false,
    val isMuted: Boolean = false,
    val selectedDevice: AudioDevice? = null
)
