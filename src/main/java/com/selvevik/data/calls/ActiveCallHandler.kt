/*
 * Declares how the call in progress is driven. It exposes the LiveKit room, its audio handler, the
 * current call link and a stream of audio devices. It also offers start, stop, mute, camera and
 * P2P-to-group operations. The media toggles and start and stop by reason suspend, while the other
 * operations return at once.
 */
package com.selvevik.data.calls

import com.selvevik.data.calls.dto.AudioDevicesDto
import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallOptionsDto
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.domain.common.entity.CallId
import com.twilio.audioswitch.AudioDevice
import io.livekit.android.audio.AudioHandler
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.Flow

internal interface ActiveCallHandler {

    val room: Room
    val audioDevices: Flow<AudioDevicesDto>
    val activeCallLink: String?
    val audioHandler: AudioHandler

    fun selectAudioDevice(audioDevice: AudioDevice?)
    /**
     * Unlike the suspending overload below, this stop takes the resulting CallDto status instead
     * of a finished reason.
     */
    fun onStopCall(callId: CallId, status: CallDto)
    fun stopActiveCall(status: CallDto)

    fun upgradeP2PToGroup(callId: CallId)

    suspend fun muteMicrophone()
    suspend fun unMuteMicrophone()

    suspend fun enableCamera()
    suspend fun disableCamera()

    suspend fun onStartCall(config: CallConfigDto, options: CallOptionsDto)
    suspend fun onStopCall(callId: CallId, reason: FinishedCallReasonDto)
    fun flipCamera()
}
