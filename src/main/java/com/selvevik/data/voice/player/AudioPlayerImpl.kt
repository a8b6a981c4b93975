/*
 * Plays one audio source at a time through a single MediaPlayer. play resets the player, prepares
 * the source asynchronously and starts playback once it is prepared. Every transition is reported
 * to the one registered listener, and the chosen speed is kept so it can be applied again on play,
 * on resume, or right away while playing.
 */
package com.selvevik.data.voice.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

import toothpick.InjectConstructor

@InjectConstructor
class AudioPlayerImpl(
    private val context: Context
) : AudioPlayer {

    /**
     * Created on first use and then reused by every play call, so each new source needs the reset
     * done in play.
     */
    private val mediaPlayer by lazy { MediaPlayer() }
    private var listener: AudioPlayerListener? = null
    /**
     * Starts at normal speed and persists across sources.
     */
    private var speed: Float = 1f

    override fun setListener(listener: AudioPlayerListener) {
        this.listener = listener
    }

    override fun play(uri: Uri, fromPosition: Long) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }

        // reset returns the player to its idle state, which setDataSource requires even after a
        // completed or stopped track.
        mediaPlayer.reset()

        mediaPlayer.setAudioAttributes(
            AudioAttributes
                .Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        mediaPlayer.setDataSource(context, uri)
        mediaPlayer.prepareAsync()
        mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(speed)
        // Once prepared, the player seeks to fromPosition and starts, and reports onPlay and then
        // onSeek(fromPosition), so listeners see the start position after the status.
        mediaPlayer.setOnPreparedListener {
            it.seekTo(fromPosition.toInt())
            it.start()
            listener?.onPlay()
            listener?.onSeek(fromPosition)
        }
        // Completion resets the player, so a later resume has no prepared source unless play is
        // called again.
        mediaPlayer.setOnCompletionListener {
            mediaPlayer.reset()
            listener?.onComplete()
        }
    }

    /**
     * seek reports onSeek before onPlay, and the speed is applied again after starting.
     */
    override fun resume(fromPosition: Long) {
        seek(fromPosition)
        mediaPlayer.start()
        mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(speed)
        listener?.onPlay()
    }

    /**
     * A null position pauses in place, while a given position is sought after pausing, so onSeek
     * arrives before onPause.
     */
    override fun pause(position: Long?) {
        mediaPlayer.pause()
        position?.let {
            seek(position)
        }
        listener?.onPause()
    }

    override fun seek(position: Long) {
        mediaPlayer.seekTo(position.toInt())
        listener?.onSeek(position)
    }

    override fun stop() {
        mediaPlayer.stop()
        listener?.onStop()
    }

    override fun getCurrentPosition() = mediaPlayer.currentPosition.toLong()

    /**
     * When not playing, the speed is only stored and takes effect on the next play or resume.
     */
    override fun setSpeed(speed: Float) {
        this.speed = speed
        if (mediaPlayer.isPlaying) {
            mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(speed)
        }
    }
}
