/*
 * Looks up a participant's video track as a Flow of nullable TrackPublication, delegating to the
 * repository overload matching the key type.
 */
package com.selvevik.domain.video.calls.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.video.calls.VideoCallsRepository
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetVideoTrackUseCase(
    private val repository: VideoCallsRepository,
) {
    /**
     * Kotlin picks the overload by argument type: a String member id comes here, a UserId goes to
     * the other overload.
     */
    operator fun invoke(memberId: String): Flow<TrackPublication?> = repository.getVideoTrack(memberId)
    operator fun invoke(userId: UserId): Flow<TrackPublication?> = repository.getVideoTrack(userId)
}
