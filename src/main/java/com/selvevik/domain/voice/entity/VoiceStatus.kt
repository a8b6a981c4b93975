/*
 * Playback is either Active, holding the file and its speed, or Inactive.
 */
package com.selvevik.domain.voice.entity

import com.selvevik.domain.attachments.entity.Voice

sealed interface VoiceStatus {
    data class Active(val voice: VoiceFile, val speed: Voice.Speed) : VoiceStatus
    object Inactive : VoiceStatus
}
