/*
 * Selects the given AudioDevice through CallsRepository; the suspend invoke returns whatever
 * selectAudioDevice returns.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.entity.AudioDevice
import toothpick.InjectConstructor

@InjectConstructor
class SelectAudioDeviceUseCase(private val repository: CallsRepository) {

    suspend operator fun invoke(audioDevice: AudioDevice) = repository.selectAudioDevice(audioDevice)

}
