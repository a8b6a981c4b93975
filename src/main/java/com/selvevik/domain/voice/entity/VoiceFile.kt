/*
 * Identifies one voice-message file to play by its file state, environment, owning message and
 * chat, and total duration, and is compared by value as a data class.
 */
package com.selvevik.domain.voice.entity

import com.selvevik.common.Duration
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment

data class VoiceFile(
    val fileStateId: FileStateId,
    val environment: Environment,
    val messageId: InternalMessageId,
    val chatStateId: ChatStateId,
    val duration: Duration,
)
