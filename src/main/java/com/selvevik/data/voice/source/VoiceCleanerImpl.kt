/*
 * Tears down voice playback in order: it stops the player, which reports onStop, then clears the
 * queue and status, and then cleans up the tracker.
 */
package com.selvevik.data.voice.source

import com.selvevik.data.voice.player.AudioPlayer
import com.selvevik.data.voice.tracker.VoiceTracker

import toothpick.InjectConstructor

@InjectConstructor
class VoiceCleanerImpl(
    private val voiceQueueHandlerSource: VoiceQueueHandlerSource,
    private val audioPlayer: AudioPlayer,
    private val voiceTracker: VoiceTracker,
) : VoiceCleaner {

    override fun cleanup() {
        audioPlayer.stop()
        voiceQueueHandlerSource.stop()
        voiceTracker.cleanup()
    }
}
