/*
 * Receives playback transitions from an AudioPlayer, with seek positions included.
 */
package com.selvevik.data.voice.player

interface AudioPlayerListener {

    fun onPlay()

    fun onComplete()

    fun onPause()

    fun onStop()

    fun onSeek(position: Long)
}
