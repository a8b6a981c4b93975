/*
 * Declares a watcher of audio devices that reports newly connected and disconnected devices in
 * sets to a listener between start and stop.
 */
package com.selvevik.data.chats.calls.internal

import com.twilio.audioswitch.AudioDevice

interface Scanner {

    /**
     * Wraps the two callbacks in a Listener and returns the Boolean result of the abstract start
     * unchanged.
     */
    fun start(onDeviceConnected: (Set<AudioDevice>) -> Unit, onDeviceDisconnected: (Set<AudioDevice>) -> Unit): Boolean {
        return start(object : Listener {
            override fun onDevicesConnected(addedDevices: Set<AudioDevice>) {
                onDeviceConnected(addedDevices)
            }

            override fun onDevicesDisconnected(removedDevices: Set<AudioDevice>) {
                onDeviceDisconnected(removedDevices)
            }
        })
    }

    fun start(listener: Listener): Boolean
    fun stop(): Boolean

    fun isDeviceActive(audioDevice: AudioDevice): Boolean
    /**
     * Defined as the negation, so implementations supply only isDeviceActive.
     */
    fun isDeviceInactive(audioDevice: AudioDevice): Boolean = !isDeviceActive(audioDevice)

    interface Listener {
        fun onDevicesConnected(addedDevices: Set<AudioDevice>)
        fun onDevicesDisconnected(removedDevices: Set<AudioDevice>)
    }
}
