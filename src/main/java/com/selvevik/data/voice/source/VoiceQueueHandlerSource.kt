/*
 * Publishes queue commands and the active or inactive status for voice playback, and accepts play,
 * next and stop requests.
 */
package com.selvevik.data.voice.source

import com.selvevik.data.voice.dto.VoiceFileDto
import com.selvevik.data.voice.dto.VoiceQueueEvent
import com.selvevik.data.voice.dto.VoiceStatusEvent

import kotlinx.coroutines.flow.Flow

interface VoiceQueueHandlerSource {

    val queueEvents: Flow<VoiceQueueEvent>

    val statusEvents: Flow<VoiceStatusEvent>

    fun play(voice: VoiceFileDto, fromPosition: Long)

    fun next()

    fun stop()
}
