/*
 * Describes a voice message for display: its ids, duration, a waveform and a state flow. Equality
 * and hashing use only the four fixed fields, so models that differ only in their flows compare
 * equal.
 */
package com.selvevik.ui.message.component.voice

import com.selvevik.common.Duration
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.StateFlow

data class VoiceInfoUIModel(
    val messageId: InternalMessageId,
    val chatStateId: ChatStateId,
    val duration: Duration,
    val waveform: List<Int>,
    val state: StateFlow<Voice.State>
) {
    companion object {
        const val UI_WAVE_FORM_SIZE = 46
    }

    init {
        // Throws IllegalArgumentException for any other length, e.g. 45 or 47 samples.
        require(waveform.size == UI_WAVE_FORM_SIZE)
    }

    // Equality ignores the state flow.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as VoiceInfoUIModel
        if (messageId != other.messageId) return false
        if (chatStateId != other.chatStateId) return false
        if (duration != other.duration) return false
        if (waveform != other.waveform) return false
        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal models always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + chatStateId.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + waveform.hashCode()
        return result
    }
}
