/*
 * Declares how the API media payloads for an outgoing message are built, either from a message
 * already loaded with its attachments or from its internal id.
 */
package com.selvevik.data.messages.sending

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.network.api.models.MessageMediaFile
import com.selvevik.network.api.models.MessageMediaImage
import com.selvevik.network.api.models.MessageMediaVideo
import com.selvevik.network.api.models.MessageMediaVoice
import com.selvevik.network.api.models.MessageMultimedia

/**
 * Every builder is a suspend function, so it must be called from a coroutine or another suspend
 * function. Each media kind has one overload for each input form.
 */
internal interface ApiAttachmentsBuilder {
    suspend fun buildMultimedia(message: MessageWithAttachmentsDto): List<MessageMultimedia>

    suspend fun buildFile(message: MessageWithAttachmentsDto): MessageMediaFile
    suspend fun buildVideo(message: MessageWithAttachmentsDto): MessageMediaVideo
    suspend fun buildImage(message: MessageWithAttachmentsDto): MessageMediaImage
    suspend fun buildVoice(message: MessageWithAttachmentsDto): MessageMediaVoice

    suspend fun buildMultimedia(internalMessageId: Long): List<MessageMultimedia>
    suspend fun buildFile(internalMessageId: Long): MessageMediaFile
    suspend fun buildVideo(internalMessageId: Long): MessageMediaVideo
    suspend fun buildImage(internalMessageId: Long): MessageMediaImage
    suspend fun buildVoice(internalMessageId: Long): MessageMediaVoice

}
