/*
 * Builds a domain Voice whose state is a StateFlow combining three sources: the file's transfer
 * state, the audio player's state for that file, and the chosen playback speed. While the file is
 * only local or only remote, the state reports uploading or downloading. Once it is both, the
 * player status decides the state. The first value is computed synchronously from the current file
 * state and a one-off speed read, so collectors get a value before any source emits.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.common.Duration
import com.selvevik.common.Duration.Unit.MILLISECONDS
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.data.db.environment.dto.attachments.VoiceDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.voice.dto.VoiceStateDto
import com.selvevik.data.voice.dto.VoiceStateDto.Status.COMPLETE
import com.selvevik.data.voice.dto.VoiceStateDto.Status.IDLE
import com.selvevik.data.voice.dto.VoiceStateDto.Status.PAUSED
import com.selvevik.data.voice.dto.VoiceStateDto.Status.PLAYING
import com.selvevik.data.voice.dto.VoiceStateDto.Status.STOPPED
import com.selvevik.data.voice.source.AudioPlayerStateSource
import com.selvevik.data.voice.source.VoiceSpeedDataSource
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import toothpick.InjectConstructor

@InjectConstructor
internal class VoiceMapperImpl(
    private val exceptionHandler: ExceptionHandler,
    private val fileStateMapper: FileStateMapper,
    private val audioPlayerStateSource: AudioPlayerStateSource,
    private val voiceSpeedDataSource: VoiceSpeedDataSource,
) : VoiceMapper {

    override fun map(
        dto: VoiceDto,
        referencedFileStates: List<FileStateDto>,
    ): Voice {
        val fileStateDto = referencedFileStates.requireFileState(dto.fileStateId)
        // The default player state is used only for its fileStateId, which keys the live player
        // state lookup below.
        val voiceStateDto = VoiceStateDto.default(FileStateId(dto.fileStateId))

        val initialSpeed = voiceSpeedDataSource.getSpeedOnce()
        val initialState = fileStateMapper
            .mapState(fileStateDto)
            .toVoiceState(initialSpeed)

        // combine emits only after all three flows have emitted once, then again on any change;
        // withState covers the gap with initialState. Failures are passed to exceptionHandler by
        // catchAll.
        val state = combine(
            fileStateMapper.trackState(fileStateDto),
            audioPlayerStateSource.getState(voiceStateDto.fileStateId),
            voiceSpeedDataSource.getSpeed()
        ) { fileState, voiceState, voiceSpeed ->
            when (fileState) {
                is File.State.RemoteAndLocal -> voiceState.toVoiceState(voiceSpeed)
                else -> fileState.toVoiceState(voiceSpeed)
            }
        }
            .catchAll(exceptionHandler)
            .withState(initialState)

        return dto.toEntity(state)
    }

    private fun VoiceDto.toEntity(state: StateFlow<Voice.State>) = Voice(
        chatStateId = ChatStateId(chatStateId),
        messageId = InternalMessageId(internalMessageId),
        creationDateInMillis = creationDateInMillis,
        duration = Duration(
            unit = MILLISECONDS,
            value = durationInMilliseconds
        ),
        waveform = waveform,
        state = state,
    )

    private fun VoiceStateDto.toVoiceState(
        speed: Float,
    ): Voice.State {
        val voicePlaybackSpeed = speed.mapVoiceSpeed()
        // STOPPED and COMPLETE collapse into Idle, so the domain cannot tell never played, stopped
        // and finished apart. Only Paused and Playing carry a position.
        return when (status) {
            IDLE, STOPPED, COMPLETE -> Voice.State.Idle(
                fileStateId = fileStateId,
                speed = voicePlaybackSpeed,
            )
            PAUSED -> Voice.State.Paused(
                fileStateId = fileStateId,
                speed = voicePlaybackSpeed,
                position = position,
            )
            PLAYING -> Voice.State.Playing(
                fileStateId = fileStateId,
                speed = voicePlaybackSpeed,
                position = position,
            )
        }
    }

    private fun File.State.toVoiceState(
        speed: Float,
    ) = when (this) {
        is File.State.Local -> Voice.State.Uploading(
            local = this,
            speed = speed.mapVoiceSpeed(),
        )
        is File.State.Remote -> Voice.State.Downloading(
            remote = this,
            speed = speed.mapVoiceSpeed(),
        )
        is File.State.RemoteAndLocal -> audioPlayerStateSource.getStateOnce(fileStateId).toVoiceState(speed)
    }

    /**
     * Speeds are matched by exact float equality, so a stored speed that matches no Voice.Speed
     * entry falls back to NORMAL.
     */
    private fun Float.mapVoiceSpeed() = Voice.Speed.values().find { speed ->
        speed.value == this
    } ?: Voice.Speed.NORMAL
}
