/*
 * Defines the playback operations behind voice messages, with positions given as Long values and
 * state changes reported to one listener.
 */
package com.selvevik.data.voice.player

import android.net.Uri

interface AudioPlayer {

    fun setListener(listener: AudioPlayerListener)

    fun play(uri: Uri, fromPosition: Long)

    fun resume(fromPosition: Long)

    fun pause(position: Long?)

    fun seek(position: Long)

    fun stop()

    fun getCurrentPosition(): Long

    fun setSpeed(speed: Float)
}
