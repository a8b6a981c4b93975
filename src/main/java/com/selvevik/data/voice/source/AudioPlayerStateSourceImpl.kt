/*
 * Holds the state of the one voice the player is handling and keeps it current from the player's
 * callbacks. setInitialState must come first, because every callback copies the stored state and
 * leaves it null when none is set. Readers ask by fileStateId and get VoiceStateDto.default for
 * that id whenever the stored state belongs to another file.
 */
package com.selvevik.data.voice.source

import com.selvevik.data.voice.dto.VoiceStateDto
import com.selvevik.data.voice.player.AudioPlayer
import com.selvevik.data.voice.player.AudioPlayerListener
import com.selvevik.domain.common.entity.FileStateId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import toothpick.InjectConstructor

@InjectConstructor
class AudioPlayerStateSourceImpl(
    audioPlayer: AudioPlayer
) : AudioPlayerStateSource {

    /**
     * This stays null until setInitialState is called, and only one file's state is held at a
     * time.
     */
    private val _playingState = MutableStateFlow<VoiceStateDto?>(null)

    init {
        // AudioPlayerImpl keeps a single listener field, so this registration replaces any
        // listener set earlier.
        audioPlayer.setListener(
            object : AudioPlayerListener {

                override fun onPlay() {
                    _playingState.update {
                        it?.copy(status = VoiceStateDto.Status.PLAYING)
                    }
                }

                override fun onComplete() {
                    _playingState.update {
                        it?.copy(status = VoiceStateDto.Status.COMPLETE)
                    }
                }

                override fun onPause() {
                    _playingState.update {
                        it?.copy(status = VoiceStateDto.Status.PAUSED)
                    }
                }

                // Stopping also rewinds the stored position to 0, unlike pause.
                override fun onStop() {
                    _playingState.update {
                        it?.copy(
                            position = 0L,
                            status = VoiceStateDto.Status.STOPPED
                        )
                    }
                }

                // Only the position changes, so a PAUSED state at 5000 that is sought to 8000
                // stays PAUSED at 8000.
                override fun onSeek(position: Long) {
                    _playingState.update {
                        it?.copy(position = position)
                    }
                }
            }
        )
    }

    override fun setInitialState(initialState: VoiceStateDto) {
        _playingState.value = initialState
    }

    /**
     * Each subscriber maps the shared state for its own id, so a flow for one file emits defaults
     * while another file is playing.
     */
    override fun getState(fileStateId: FileStateId): Flow<VoiceStateDto> =
        _playingState
            .asStateFlow()
            .map { dto ->
                dto.toCurrentState(fileStateId)
            }

    override fun getStateOnce(fileStateId: FileStateId): VoiceStateDto =
        _playingState
            .value
            .toCurrentState(fileStateId)

    /**
     * For example, if the stored state is for file 7 and file 9 asks, the result is default(9),
     * and a null stored state gives the same result.
     */
    private fun VoiceStateDto?.toCurrentState(fileStateId: FileStateId): VoiceStateDto {
        return if (this == null || this.fileStateId != fileStateId) {
            VoiceStateDto.default(fileStateId)
        } else {
            this
        }
    }
}
