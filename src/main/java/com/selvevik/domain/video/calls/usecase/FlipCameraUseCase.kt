/*
 * Calls VideoCallsRepository.flipCamera directly; no coroutine is required since neither call
 * suspends.
 */
package com.selvevik.domain.video.calls.usecase

import com.selvevik.domain.video.calls.VideoCallsRepository
import toothpick.InjectConstructor

@InjectConstructor
class FlipCameraUseCase(
    private val repository: VideoCallsRepository,
) {
    operator fun invoke() {
        repository.flipCamera()
    }
}
