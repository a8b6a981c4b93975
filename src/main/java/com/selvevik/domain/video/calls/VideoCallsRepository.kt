/*
 * Declares the call contract: a LiveKit Room and AudioHandler, camera switching, and video track
 * lookups per participant.
 */
package com.selvevik.domain.video.calls

import com.selvevik.domain.common.entity.UserId
import io.livekit.android.audio.AudioHandler
import io.livekit.android.room.Room
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow

interface VideoCallsRepository {
    val room: Room
    val audioHandler: AudioHandler

    /**
     * Set the camera track to enabled
     */
    suspend fun enableCamera()

    suspend fun disableCamera()

    /**
     * Unlike enabling and disabling, flipping is not suspending and can be called outside a
     * coroutine.
     */
    fun flipCamera()

    /**
     * Overloaded by key type: a UserId here, a raw member id String below; both yield a Flow of
     * nullable TrackPublication.
     */
    fun getVideoTrack(userId: UserId): Flow<TrackPublication?>
    fun getVideoTrack(memberId: String): Flow<TrackPublication?>
}
