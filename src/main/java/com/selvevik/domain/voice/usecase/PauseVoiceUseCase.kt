/*
 * Pauses playback through the repository.
 */
package com.selvevik.domain.voice.usecase

import com.selvevik.domain.voice.VoiceRepository

import toothpick.InjectConstructor

@InjectConstructor
class PauseVoiceUseCase(private val repository: VoiceRepository) {
    /**
     * JvmOverloads adds a no-argument overload for Java callers that passes a null position.
     */
    @JvmOverloads
    operator fun invoke(position: Long? = null) = repository.pause(position)
}
