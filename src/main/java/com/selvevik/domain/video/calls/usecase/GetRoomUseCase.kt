/*
 * Exposes the repository's LiveKit Room, reading the room property on each invoke rather than
 * storing it.
 */
package com.selvevik.domain.video.calls.usecase

import com.selvevik.domain.video.calls.VideoCallsRepository
import io.livekit.android.room.Room
import toothpick.InjectConstructor

@InjectConstructor
class GetRoomUseCase(
    private val repository: VideoCallsRepository,
) {
    operator fun invoke(): Room = repository.room
}
