/*
 * Plays one raw sound resource at a time on the voice-call stream, through a single MediaPlayer
 * shared by every caller of getInstance. play resets the player, loads the resource and lets the
 * prepared listener start it. stop halts and resets the player. lastResourceId lets play skip a
 * restart when the same sound is already playing.
 */
package com.selvevik.ui.calls.notification

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.annotation.RawRes

class NotificationMediaPlayer private constructor(
    private val context: Context,
) {
    private var lastResourceId: Int? = null

    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes
                    .Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .build()
            )
            setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
            // prepareAsync returns before the data is ready, so playback begins here and not in
            // play.
            setOnPreparedListener {
                start()
            }
        }
    }

    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    companion object {
        /**
         * Holds the first instance created; later calls return it and ignore their context
         * argument.
         */
        private var instance: NotificationMediaPlayer? = null

        fun getInstance(context: Context): NotificationMediaPlayer {
            val instance = instance
            if (instance == null) {
                return NotificationMediaPlayer(context)
                    .also {
                        NotificationMediaPlayer.instance = it
                    }
            }
            return instance
        }
    }

    fun play(
        @RawRes resourceId: Int,
        isLooping: Boolean = true,
        forceEarpieceOn: Boolean = false,
    ) {
        // A repeated request for the sound already playing returns early, so the loop does not
        // restart from its beginning. A different sound stops the current one first.
        if (mediaPlayer.isPlaying) {
            if (lastResourceId != null && lastResourceId == resourceId) {
                return
            }
            stop()
        }
        mediaPlayer.reset()
        lastResourceId = resourceId
        mediaPlayer.isLooping = isLooping
        var descriptor: AssetFileDescriptor? = null
        try {
            descriptor = context.resources.openRawResourceFd(resourceId)
            mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            mediaPlayer.prepareAsync()
        } catch (e: Throwable) {
            descriptor?.close()
            return
        }
        // MediaPlayer allows the caller to close the descriptor as soon as setDataSource returns.
        descriptor?.close()
        // Speakerphone is switched off after preparation has begun, so the tone comes from the
        // earpiece.
        if (forceEarpieceOn) {
            audioManager.isSpeakerphoneOn = false
        }
    }

    fun stop() {
        mediaPlayer.stop()
        mediaPlayer.reset()
    }
}
