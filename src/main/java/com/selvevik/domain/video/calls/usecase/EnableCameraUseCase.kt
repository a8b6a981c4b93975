/*
 * Suspends while VideoCallsRepository.enableCamera runs, exposing it as an injectable invoke with
 * no extra logic.
 */
package com.selvevik.domain.video.calls.usecase

import com.selvevik.domain.video.calls.VideoCallsRepository
import toothpick.InjectConstructor

@InjectConstructor
class EnableCameraUseCase(
    private val repository: VideoCallsRepository,
) {
    suspend operator fun invoke() {
        repository.enableCamera()
    }
}
