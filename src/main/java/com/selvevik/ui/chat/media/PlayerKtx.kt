/*
 * Exposes Media3 Player state as StateFlows. Each property wraps a Player.Listener in a
 * callbackFlow, which adds the listener when collection starts and removes it in awaitClose when
 * collection ends. Each one passes the value read from the player at access time to withState as a
 * starting value.
 */
package com.selvevik.ui.chat.media

import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.selvevik.common.ktx.withState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow

val Player.isPlayingState: StateFlow<Boolean>
    get() = callbackFlow {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // trySend does not suspend inside the callback; if the channel cannot accept the
                // value, that value is dropped.
                trySend(isPlaying)
            }
        }
        addListener(listener)
        awaitClose { removeListener(listener) }
    }.withState(isPlaying)

val Player.isPlayingFailed: StateFlow<Boolean>
    get() = callbackFlow {
        val listener = object : Player.Listener {
            override fun onPlayerErrorChanged(error: PlaybackException?) {
                // Any non-null error sends true, and clearing the error sends false.
                trySend(error != null)
            }
        }
        addListener(listener)
        awaitClose { removeListener(listener) }
    }.withState(playerError != null)

val Player.videoSizeState : StateFlow<VideoSize>
    get() = callbackFlow {
        val listener = object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                trySend(videoSize)
            }
        }
        addListener(listener)
        awaitClose { removeListener(listener) }
    }.withState(videoSize)

val Player.durationState: StateFlow<Long?>
    get() = callbackFlow {
        val listener = object : Player.Listener {
            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                // The duration is re-read only when the new commands include getting the current
                // media item; other changes send nothing.
                if (availableCommands.contains(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
                    trySend(this@durationState.takeDurationIfValid())
                }
            }

        }
        addListener(listener)
        awaitClose { removeListener(listener) }
    }.withState(takeDurationIfValid())

/**
 * Maps C.TIME_UNSET (unknown duration) to null.
 */
private fun Player.takeDurationIfValid(): Long? =
    duration.takeIf { it != C.TIME_UNSET }
