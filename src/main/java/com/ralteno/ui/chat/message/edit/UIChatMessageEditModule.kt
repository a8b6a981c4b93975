/*
 * Binds VoiceRecordingHelper as a singleton, so every injection point shares one recording state.
 */
package com.ralteno.ui.chat.message.edit

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val uiChatMessageEditModule by lazy {
    module {
        bind<VoiceRecordingHelper>().toProviderInstance { VoiceRecordingHelper() }.providesSingleton()
    }
}
