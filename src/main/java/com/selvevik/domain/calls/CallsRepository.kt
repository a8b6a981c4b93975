/*
 * Declares the app-wide calling state as flows: incoming call events, whether one-to-one and group
 * calls are enabled, the current call and the audio outputs. It also declares suspend actions that
 * mute, unmute and pick an audio device.
 */
package com.selvevik.domain.calls

import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CallEnabled
import com.selvevik.domain.calls.entity.CallEvent
import com.selvevik.domain.calls.entity.VideoCallLink

import kotlinx.coroutines.flow.Flow

interface CallsRepository {

    val callEvents: Flow<CallEvent>

    val p2pCallEnabled: Flow<CallEnabled>

    val groupCallEnabled: Flow<CallEnabled>

    val activeCallStatus: Flow<Call>

    val activeCallLink: VideoCallLink?

    val audioDevices: Flow<AudioDevices>

    suspend fun muteMic()

    suspend fun unMuteMic()

    suspend fun selectAudioDevice(audioDevice: AudioDevice)

}
