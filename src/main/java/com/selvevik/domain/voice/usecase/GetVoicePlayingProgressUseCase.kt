/*
 * Returns the playback position for one file by delegating straight to the repository, which
 * Toothpick supplies through the constructor.
 */
package com.selvevik.domain.voice.usecase

import com.selvevik.common.Duration
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.voice.VoiceRepository

import toothpick.InjectConstructor

@InjectConstructor
class GetVoicePlayingProgressUseCase(private val repository: VoiceRepository) {
    operator fun invoke(fileStateId: FileStateId): Duration = repository.getProgress(fileStateId)
}
