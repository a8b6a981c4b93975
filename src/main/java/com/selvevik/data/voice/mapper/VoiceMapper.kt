/*
 * Converts voice data between domain entities, local database rows, file-state rows and network
 * group messages, and maps stored speed floats to a Voice.Speed. Durations are kept in the row
 * types as plain milliseconds, and ids travel as raw numbers that are wrapped in typed ids when a
 * VoiceFileDto is rebuilt.
 */
package com.selvevik.data.voice.mapper

import com.selvevik.common.Duration
import com.selvevik.data.db.environment.dto.attachments.VoiceDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.messages.mapper.compressTo
import com.selvevik.data.voice.dto.VoiceFileDto
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.voice.entity.VoiceFile
import com.selvevik.network.api.models.GroupVoice
import com.selvevik.network.encryption.mapper.toRID

/**
 * The Duration is flattened to its total milliseconds, so the row carries no unit.
 */
fun VoiceFile.toDto() =
    VoiceFileDto(
        environment = environment,
        fileStateId = fileStateId,
        messageId = messageId,
        chatStateId = chatStateId,
        duration = duration.countMilliseconds(),
    )

/**
 * The stored number is read back as a MILLISECONDS Duration, which is the reverse of toDto.
 */
fun VoiceFileDto.toEntity() =
    VoiceFile(
        environment = environment,
        fileStateId = fileStateId,
        messageId = messageId,
        chatStateId = chatStateId,
        duration = Duration(
            unit = Duration.Unit.MILLISECONDS,
            value = duration
        )
    )

/**
 * File state for an incoming voice with nothing local yet: no local RID, NOT_DOWNLOADED, and the
 * size taken from voice.length.
 */
fun GroupVoice.toFileState() =
    FileStateDto(
        name = voice.fileName,
        sizeInBytes = voice.length,
        height = null,
        width = null,
        localRID = null,
        remoteRID = voice.resourceRef.toRID(),
        downloadingRID = null,
        status = FileStateDto.Status.NOT_DOWNLOADED,
        compressImageUploading = false,
        secretUploading = false,
    )

/**
 * A missing waveform is treated as empty before it is compressed to VoiceDto.WAVE_FORM_SIZE, so
 * the row always gets a waveform value.
 */
fun GroupVoice.toDto(
    internalMessageId: Long,
    chatStateId: ChatStateId,
    fileStateId: Long,
) =
    VoiceDto(
        internalMessageId = internalMessageId,
        chatStateId = chatStateId.value,
        sizeInBytes = voice.length,
        creationDateInMillis = createdAt,
        durationInMilliseconds = voice.duration,
        mimeType = voice.mimeType,
        fileStateId = fileStateId,
        waveform = voice.voiceWaveForm.orEmpty().compressTo(VoiceDto.WAVE_FORM_SIZE)
    )

/**
 * The raw ids in the row are wrapped in FileStateId, InternalMessageId and ChatStateId, and the
 * environment comes from the caller.
 */
fun VoiceDto.toFileDto(environment: Environment) =
    VoiceFileDto(
        environment = environment,
        fileStateId = FileStateId(fileStateId),
        messageId = InternalMessageId(internalMessageId),
        chatStateId = ChatStateId(this.chatStateId),
        duration = durationInMilliseconds
    )

/**
 * The match uses exact float equality, so a value that equals no Speed's value falls back to
 * NORMAL.
 */
fun mapVoiceSpeed(value: Float) = Voice.Speed.values().firstOrNull { it.value == value } ?: Voice.Speed.NORMAL
