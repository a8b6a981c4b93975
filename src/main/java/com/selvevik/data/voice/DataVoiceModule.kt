/*
 * Registers the voice feature's Toothpick bindings so that the queue handler, audio player, player
 * state source, repository, tracker and cleaner each resolve to one shared implementation per
 * scope. The speed data source is the one binding built through a provider, because it needs a
 * SharedPreferences instance and the player rather than plain constructor injection.
 */
package com.selvevik.data.voice

import com.selvevik.data.voice.player.AudioPlayer
import com.selvevik.data.voice.player.AudioPlayerImpl
import com.selvevik.data.voice.source.AudioPlayerStateSource
import com.selvevik.data.voice.source.AudioPlayerStateSourceImpl
import com.selvevik.data.voice.source.VoiceCleaner
import com.selvevik.data.voice.source.VoiceCleanerImpl
import com.selvevik.data.voice.source.VoiceQueueHandlerSource
import com.selvevik.data.voice.source.VoiceQueueHandlerSourceImpl
import com.selvevik.data.voice.source.VoiceSpeedDataSource
import com.selvevik.data.voice.tracker.VoiceTracker
import com.selvevik.data.voice.tracker.VoiceTrackerImpl
import com.selvevik.domain.voice.VoiceRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import toothpick.ktp.binding.to
import toothpick.ktp.binding.toProvider

/**
 * Lazy, so the module is built on first access and the same Module object is reused afterwards.
 */
val dataVoiceAppModule: Module by lazy {
    module {
        // source
        bind<VoiceQueueHandlerSource>().to<VoiceQueueHandlerSourceImpl>().singleton()
        bind<AudioPlayer>().to<AudioPlayerImpl>().singleton()
        bind<AudioPlayerStateSource>().to<AudioPlayerStateSourceImpl>().singleton()

        // repository
        bind<VoiceRepository>().to<VoiceRepositoryImpl>().singleton()
        bind<VoiceTracker>().to<VoiceTrackerImpl>().singleton()
        bind<VoiceCleaner>().to<VoiceCleanerImpl>().singleton()

        bind<VoiceSpeedDataSource>().toProvider<VoiceSpeedDataSourceProvider>().providesSingleton()
    }
}
