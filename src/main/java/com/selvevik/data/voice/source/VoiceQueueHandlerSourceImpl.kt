/*
 * Turns play, next and stop requests into queue events and status events. Queue events replay the
 * latest value, and Idle is emitted at construction, so a new collector always receives a current
 * command. The last played voice is remembered so next can name it, and stop clears it.
 */
package com.selvevik.data.voice.source

import com.selvevik.data.voice.dto.VoiceFileDto
import com.selvevik.data.voice.dto.VoiceQueueEvent
import com.selvevik.data.voice.dto.VoiceStatusEvent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

import toothpick.InjectConstructor

@InjectConstructor
class VoiceQueueHandlerSourceImpl : VoiceQueueHandlerSource {

    /**
     * With one replayed value, one extra slot and DROP_OLDEST, tryEmit never fails, but a slow
     * collector can miss intermediate events.
     */
    private val _playEvents = MutableSharedFlow<VoiceQueueEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * As a StateFlow it gives new collectors the current status and drops an emission equal to the
     * current value.
     */
    private val _statusEvents = MutableStateFlow<VoiceStatusEvent>(VoiceStatusEvent.Inactive)
    override val queueEvents: Flow<VoiceQueueEvent>
        get() = _playEvents.asSharedFlow()
    override val statusEvents: Flow<VoiceStatusEvent>
        get() = _statusEvents.asSharedFlow()
    private var lastVoice: VoiceFileDto? = null

    init {
        _playEvents.tryEmit(VoiceQueueEvent.Idle)
    }

    override fun play(voice: VoiceFileDto, fromPosition: Long) {
        // This is stored before emitting, so a next that follows refers to this voice.
        lastVoice = voice
        _playEvents.tryEmit(
            VoiceQueueEvent.Play(
                voice = voice,
                fromPosition = fromPosition
            )
        )
        _statusEvents.tryEmit(VoiceStatusEvent.Active(voice))
    }

    override fun next() {
        // lastVoice is not cleared here, so repeated calls emit Next for the same voice, and Idle
        // is emitted only when nothing has been played since the last stop.
        _playEvents.tryEmit(
            lastVoice?.let { VoiceQueueEvent.Next(it) } ?: VoiceQueueEvent.Idle
        )
    }

    override fun stop() {
        lastVoice = null
        _playEvents.tryEmit(VoiceQueueEvent.Idle)
        _statusEvents.tryEmit(VoiceStatusEvent.Inactive)
    }
}
