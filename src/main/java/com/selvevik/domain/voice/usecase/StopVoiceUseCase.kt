/*
 * Stops voice playback by delegating to the repository's stop with no arguments.
 */
package com.selvevik.domain.voice.usecase

import com.selvevik.domain.voice.VoiceRepository

import toothpick.InjectConstructor

@InjectConstructor
class StopVoiceUseCase(private val repository: VoiceRepository) {
    operator fun invoke() = repository.stop()
}
