/*
 * Maps a network message's voice attachment to a database voice record. Returns null for deleted
 * messages and for messages without voice media.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.data.db.environment.dto.attachments.VoiceDto
import com.selvevik.data.messages.mapper.compressTo
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.ResourceRef

internal fun mapVoice(
    networkMessage: Message,
    internalMessageId: Long,
    chatStateId: Long,
    fileStateIdsByResourceRef: Map<ResourceRef, Long>
): VoiceDto? {
    if (networkMessage.deleted) return null
    val media = networkMessage.media ?: return null
    val voice = media.voice ?: return null
    // getValue throws NoSuchElementException when the voice's resource has no file state id, so
    // the map must already hold that entry. A missing waveform is treated as empty, then
    // compressed to VoiceDto.WAVE_FORM_SIZE.
    return VoiceDto(
            internalMessageId = internalMessageId,
            chatStateId = chatStateId,
            sizeInBytes = voice.length,
            creationDateInMillis = networkMessage.date,
            durationInMilliseconds = voice.duration,
            mimeType = voice.mimeType,
            fileStateId = fileStateIdsByResourceRef.getValue(voice.resourceRef),
            waveform = voice.voiceWaveForm.orEmpty().compressTo(VoiceDto.WAVE_FORM_SIZE)
    )
}
