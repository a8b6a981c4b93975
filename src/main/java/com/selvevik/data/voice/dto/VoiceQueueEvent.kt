/*
 * Closed set of queue events, so a when over them needs no else branch.
 */
package com.selvevik.data.voice.dto

sealed interface VoiceQueueEvent {
    data class Play(val voice: VoiceFileDto, val fromPosition: Long) : VoiceQueueEvent
    data class Next(val voice: VoiceFileDto) : VoiceQueueEvent
    data object Idle : VoiceQueueEvent
}
