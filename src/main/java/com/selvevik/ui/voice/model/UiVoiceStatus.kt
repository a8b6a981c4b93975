/*
 * Models the voice player's UI state as either an active playback that carries everything needed
 * to show and resume it, or a single inactive value.
 */
package com.selvevik.ui.voice.model

import com.selvevik.common.Duration
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.Sender

sealed interface UiVoiceStatus {
    /**
     * Holds the chat and sender used for titles, beside the file fields that toVoiceFile maps
     * back.
     */
    data class Active(
        val chat: Chat,
        val sender: Sender,
        val speed: Voice.Speed,
        val state: Voice.State,
        val duration: Duration,
        val environment: Environment,
        val chatStateId: ChatStateId,
        val messageId: InternalMessageId,
        val fileStateId: FileStateId,
    ) : UiVoiceStatus

    object Inactive : UiVoiceStatus
}
