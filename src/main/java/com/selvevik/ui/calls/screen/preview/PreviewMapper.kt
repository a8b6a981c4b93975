/*
 * Converts audio devices between the audioswitch library's types and the domain AudioDevice.
 * toEntity maps one library device straight to its domain counterpart. toDto goes the other way by
 * searching a supplied list of library devices.
 */
package com.selvevik.ui.calls.screen.preview

import com.selvevik.domain.calls.entity.AudioDevice

fun com.twilio.audioswitch.AudioDevice.toEntity(): AudioDevice {
    // Only the Bluetooth headset keeps its name; the other three map to name-less domain objects.
    return when (this) {
        is com.twilio.audioswitch.AudioDevice.Earpiece -> AudioDevice.Earpiece
        is com.twilio.audioswitch.AudioDevice.BluetoothHeadset -> AudioDevice.BluetoothHeadset(name)
        is com.twilio.audioswitch.AudioDevice.WiredHeadset -> AudioDevice.WiredHeadset
        is com.twilio.audioswitch.AudioDevice.Speakerphone -> AudioDevice.Speakerphone
    }
}

/**
 * Returns the first matching device in the list, or null when none matches, such as a device
 * absent from the current list.
 */
fun AudioDevice.toDto(
    audioDevices: List<com.twilio.audioswitch.AudioDevice>,
): com.twilio.audioswitch.AudioDevice? {
    return when (this) {
        is AudioDevice.BluetoothHeadset -> {
            // Bluetooth also matches on name, so two headsets with the same name resolve to
            // whichever comes first in the list.
            audioDevices.find { audioDevice ->
                audioDevice is com.twilio.audioswitch.AudioDevice.BluetoothHeadset && audioDevice.name == name
            }
        }

        AudioDevice.Earpiece -> {
            audioDevices.find { it is com.twilio.audioswitch.AudioDevice.Earpiece }
        }

        AudioDevice.Speakerphone -> {
            audioDevices.find { it is com.twilio.audioswitch.AudioDevice.Speakerphone }
        }

        AudioDevice.WiredHeadset -> {
            audioDevices.find {
                it is com.twilio.audioswitch.AudioDevice.WiredHeadset
            }
        }
    }
}
