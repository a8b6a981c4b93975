/*
 * Pairs the list of available audio outputs with the one selected.
 */
package com.selvevik.domain.calls.entity

data class AudioDevices(val audioDevices: List<AudioDevice>, val selected: AudioDevice)
