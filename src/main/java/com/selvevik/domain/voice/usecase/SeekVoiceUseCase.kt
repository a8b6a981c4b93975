/*
 * Moves playback to the given Duration through the repository, whereas play and pause take a Long
 * position.
 */
package com.selvevik.domain.voice.usecase

import com.selvevik.common.Duration
import com.selvevik.domain.voice.VoiceRepository

import toothpick.InjectConstructor

@InjectConstructor
class SeekVoiceUseCase(private val repository: VoiceRepository) {
    operator fun invoke(toDuration: Duration) = repository.seek(toDuration)
}
