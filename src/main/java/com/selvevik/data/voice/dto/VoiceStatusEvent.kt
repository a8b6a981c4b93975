/*
 * Either one voice is active, carried with its file data, or none is.
 */
package com.selvevik.data.voice.dto

sealed interface VoiceStatusEvent {
    data class Active(val voice: VoiceFileDto) : VoiceStatusEvent
    data object Inactive : VoiceStatusEvent
}
