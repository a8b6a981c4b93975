/*
 * Changes voice playback speed via the repository; it suspends, so callers need a coroutine.
 */
package com.selvevik.domain.voice.usecase

import com.selvevik.domain.voice.VoiceRepository

import toothpick.InjectConstructor

@InjectConstructor
class SetVoiceMessageSpeedUseCase(private val repository: VoiceRepository) {
    suspend operator fun invoke() = repository.setVoiceSpeed()
}
