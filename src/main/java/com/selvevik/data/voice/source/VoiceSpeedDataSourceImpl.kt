/*
 * Stores the voice playback speed in shared preferences and mirrors it onto the audio player.
 * Construction pushes the stored speed to the player. Writes update the player before they
 * persist. Readers either take the current value or observe changes as a flow.
 */
package com.selvevik.data.voice.source

import android.content.SharedPreferences
import com.selvevik.data.common.getValueAsFlow
import com.selvevik.data.voice.player.AudioPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import toothpick.InjectConstructor

@InjectConstructor
internal class VoiceSpeedDataSourceImpl(
    private val prefs: SharedPreferences,
    private val audioPlayer: AudioPlayer,
) : VoiceSpeedDataSource {

    init {
        audioPlayer.setSpeed(getSpeedOnce())
    }

    override suspend fun setSpeed(speed: Float) {
        audioPlayer.setSpeed(speed)
        withContext(context = Dispatchers.IO) {
            // commit() writes synchronously, so it runs on the IO dispatcher; the player already
            // uses the new speed before the write finishes.
            prefs.edit().putFloat(KEY_VOICE_SPEED, speed).commit()
        }
    }

    override fun getSpeed(): Flow<Float> {
        return prefs.getValueAsFlow(KEY_VOICE_SPEED) { getSpeedOnce() }
            .distinctUntilChanged()
    }

    override fun getSpeedOnce(): Float {
        return prefs.getFloat(KEY_VOICE_SPEED, DEFAULT_VALUE)
    }

    private companion object {
        private const val KEY_VOICE_SPEED = "key_voice_speed"
        /**
         * Used whenever no speed has been stored yet.
         */
        private const val DEFAULT_VALUE = 1.0f
    }
}
