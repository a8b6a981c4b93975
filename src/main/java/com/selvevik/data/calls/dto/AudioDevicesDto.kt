/*
 * Pairs the available audio devices with the selected one, if any.
 */
package com.selvevik.data.calls.dto

import com.twilio.audioswitch.AudioDevice

internal data class AudioDevicesDto(
    val audioDevices: List<AudioDevice>,
    val selected: AudioDevice?
)
