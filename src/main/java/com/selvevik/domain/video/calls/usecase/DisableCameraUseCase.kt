/*
 * Suspends while the repository disables the camera; the enabling counterpart is
 * EnableCameraUseCase.
 */
package com.selvevik.domain.video.calls.usecase

import com.selvevik.domain.video.calls.VideoCallsRepository
import toothpick.InjectConstructor

@InjectConstructor
class DisableCameraUseCase(
    private val repository: VideoCallsRepository,
) {
    suspend operator fun invoke() {
        repository.disableCamera()
    }
}
