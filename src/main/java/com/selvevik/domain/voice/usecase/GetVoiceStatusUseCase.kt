/*
 * Passes the repository's status flow through unchanged, so collectors see Active or Inactive
 * updates; the repository comes from Toothpick injection.
 */
package com.selvevik.domain.voice.usecase

import com.selvevik.domain.voice.VoiceRepository
import com.selvevik.domain.voice.entity.VoiceStatus

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetVoiceStatusUseCase(private val repository: VoiceRepository) {
    operator fun invoke(): Flow<VoiceStatus> = repository.getVoiceStatus()
}
