/*
 * Owns one lazily created player that is reused across videos, and publishes which video it is
 * playing through playerState. play builds the player on first use, loads a local file URI,
 * applies any seek queued by onPendingSeek for that same video, and starts playback. stop keeps
 * the player but clears the state, while release frees it so the next play builds a new one. A
 * listener rewinds and pauses each video when it ends.
 */
package com.selvevik.ui.chat.media

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import com.selvevik.common.ktx.toUri
import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.chat.media.model.PlayerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import toothpick.InjectConstructor

@InjectConstructor
class PlayerHolder(private val context: Context) {

    private var _player: Player? = null
    /**
     * Seek saved for a video that is not yet playing; it is kept until play is called with the
     * matching id, and each new call overwrites it.
     */
    private var pendingSeekTo: Pair<MediaUIModel.Id, Long>? = null

    private val _playerState = MutableStateFlow<PlayerState?>(null)
    val playerState: StateFlow<PlayerState?> = _playerState.asStateFlow()

    /**
     * At the end of a video, rewinds to 0 and pauses instead of staying in the ended state.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    _player?.seekTo(0)
                    _player?.pause()
                }
            }
        }
    }

    fun play(video: MediaUIModel.Video) {
        // Only files with a local copy can play; a remote-only file throws IllegalStateException
        // before any player is touched.
        val uri = when (val state = video.fileState.value) {
            is File.State.Local -> state.rid.toUri()
            is File.State.Remote -> error("Unsupported media state for play")
            is File.State.RemoteAndLocal -> state.localRID.toUri()
        }

        fun setMediaItem(player: Player) {
            player.setMediaItem(MediaItem.fromUri(uri))
            player.prepare()
        }

        fun applyPendingSeek(player: Player) {
            val pending = pendingSeekTo

            if (pending != null) {
                val (pendingId, pendingPositionMs) = pending
                if (pendingId == video.id) {
                    player.seekTo(pendingPositionMs)
                    pendingSeekTo = null
                }
            }
        }

        // The seek runs after setMediaItem, which resets the position, so the queued position is
        // not lost.
        val player = _player ?: createPlayer()
        setMediaItem(player)
        applyPendingSeek(player)
        player.playWhenReady = true
        _playerState.value = PlayerState(player, video.id)
    }

    fun onPendingSeek(id: MediaUIModel.Id, positionMs: Long) {
        pendingSeekTo = id to positionMs
    }

    fun stop() {
        _player?.stop()
        _playerState.value = null
    }

    fun pause() {
        _player?.pause()
    }

    /**
     * The listener is removed before release, and _player is nulled so the next play creates a
     * fresh player.
     */
    fun release() {
        _player?.removeListener(playerListener)
        _player?.release()
        _player = null
        _playerState.value = null
    }

    /**
     * Minimum and maximum buffer are both 50000 ms, so buffering stops at that length rather than
     * growing to the library default.
     */
    private fun createPlayer(): Player {
        // bounded buffering instead of the library defaults
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                50000,
                50000,
                100, // start to play - 100 ms
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS, // buffer needed to resume after a rebuffer
            )
            .build()

        // Audio focus handling is on, so the player reacts when other apps take or return audio
        // focus.
        val player = ExoPlayer.Builder(context.applicationContext)
            .setLoadControl(loadControl)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .build()

        _player = player

        player.addListener(playerListener)

        return player
    }
}
