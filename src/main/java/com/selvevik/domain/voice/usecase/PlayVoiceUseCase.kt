/*
 * Starts playback of a voice file from a given position by forwarding both arguments to the
 * repository unchanged.
 */
package com.selvevik.domain.voice.usecase

import com.selvevik.domain.voice.VoiceRepository
import com.selvevik.domain.voice.entity.VoiceFile

import toothpick.InjectConstructor

@InjectConstructor
class PlayVoiceUseCase(private val repository: VoiceRepository) {
    operator fun invoke(voice: VoiceFile, fromPosition: Long) = repository.play(voice, fromPosition)
}
