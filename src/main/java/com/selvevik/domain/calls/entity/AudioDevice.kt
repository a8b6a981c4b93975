/*
 * Lists the audio outputs a call can use; only Bluetooth headsets carry a name.
 */
package com.selvevik.domain.calls.entity

sealed interface AudioDevice {

    object Earpiece : AudioDevice

    object Speakerphone : AudioDevice

    data class BluetoothHeadset(val name: String) : AudioDevice

    object WiredHeadset : AudioDevice

}
