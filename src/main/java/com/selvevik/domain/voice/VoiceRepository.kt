/*
 * Declares voice-message playback: play, seek, pause and stop drive it, while getVoiceStatus
 * streams its state and getProgress reports one file's position.
 */
package com.selvevik.domain.voice

import com.selvevik.common.Duration
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.voice.entity.VoiceFile
import com.selvevik.domain.voice.entity.VoiceStatus

import kotlinx.coroutines.flow.Flow

interface VoiceRepository {

    fun getVoiceStatus(): Flow<VoiceStatus>

    fun getProgress(fileStateId: FileStateId): Duration

    fun play(voiceFile: VoiceFile, fromPosition: Long)

    fun seek(toDuration: Duration)

    fun pause(position: Long?)

    fun stop()

    /**
     * Suspends and takes no speed argument, so the implementation chooses the new speed.
     */
    suspend fun setVoiceSpeed()
}
