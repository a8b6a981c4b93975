/*
 * Returns the repository's audioHandler property; it is read on each invoke, not captured when the
 * use case is injected.
 */
package com.selvevik.domain.video.calls.usecase

import com.selvevik.domain.video.calls.VideoCallsRepository
import io.livekit.android.audio.AudioHandler
import toothpick.InjectConstructor

@InjectConstructor
class GetPreviewAudioHandlerUseCase(
    private val repository: VideoCallsRepository,
) {
    operator fun invoke(): AudioHandler = repository.audioHandler
}
