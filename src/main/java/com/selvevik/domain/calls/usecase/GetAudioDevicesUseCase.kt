/*
 * Exposes the repository's audio device Flow through an invoke operator, with CallsRepository
 * injected by Toothpick through the constructor.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.entity.AudioDevices
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetAudioDevicesUseCase(private val repository: CallsRepository) {

    operator fun invoke(): Flow<AudioDevices> = repository.audioDevices

}
