/*
 * Exposes video and audio call controls to the domain layer by forwarding each member to one of
 * two injected collaborators. Track lookups go to the status picker, while the room, camera
 * actions and audio handler come from the active call handler, so this class keeps no state of its
 * own.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.CallsStatusPicker
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.video.calls.VideoCallsRepository
import io.livekit.android.audio.AudioHandler
import io.livekit.android.room.Room
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
internal class VideoCallsRepositoryImpl(
    private val callsStatusPicker: CallsStatusPicker,
    private val activeCallHandler: ActiveCallHandler,
) : VideoCallsRepository {

    /**
     * Read from the handler on every access rather than cached.
     */
    override val room: Room
        get() = activeCallHandler.room

    /**
     * Keyed by the domain UserId; the flow may emit null.
     */
    override fun getVideoTrack(userId: UserId): Flow<TrackPublication?> = callsStatusPicker
        .pickVideoTrack(userId)

    /**
     * Same lookup keyed by a raw member string.
     */
    override fun getVideoTrack(memberId: String): Flow<TrackPublication?> = callsStatusPicker
        .pickVideoTrack(memberId)

    override suspend fun enableCamera() {
        activeCallHandler.enableCamera()
    }

    override suspend fun disableCamera() {
        activeCallHandler.disableCamera()
    }

    override fun flipCamera() = activeCallHandler.flipCamera()

    override val audioHandler: AudioHandler
        get() = activeCallHandler.audioHandler
}
