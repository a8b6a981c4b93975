/*
 * Immutable value holding the ids of a voice file, its message, chat and environment, plus the
 * voice's duration as a Long.
 */
package com.selvevik.data.voice.dto

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment

data class VoiceFileDto(
    val fileStateId: FileStateId,
    val environment: Environment,
    val messageId: InternalMessageId,
    val chatStateId: ChatStateId,
    val duration: Long,
)
