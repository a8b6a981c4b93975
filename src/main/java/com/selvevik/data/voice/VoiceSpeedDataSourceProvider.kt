/*
 * Builds the speed data source from a private SharedPreferences file and the shared audio player.
 */
package com.selvevik.data.voice

import android.content.Context
import com.selvevik.data.voice.player.AudioPlayer
import com.selvevik.data.voice.source.VoiceSpeedDataSource
import com.selvevik.data.voice.source.VoiceSpeedDataSourceImpl
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class VoiceSpeedDataSourceProvider(
    private val context: Context,
    private val audioPlayer: AudioPlayer
) : Provider<VoiceSpeedDataSource> {

    /**
     * Each call creates a new instance; the module's providesSingleton binding keeps it to one.
     */
    override fun get(): VoiceSpeedDataSource {
        val voiceSpeed = context.getSharedPreferences("voice_message_speed.pref", Context.MODE_PRIVATE)
        return VoiceSpeedDataSourceImpl(voiceSpeed, audioPlayer)
    }
}
