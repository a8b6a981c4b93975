/*
 * Toothpick module binding RecorderHelper as a singleton, so all injections share one recorder and
 * its recording state.
 */
package com.selvevik.ui.chat.record.voice

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val uiChatVoiceRecorderModule: Module by lazy {
    module {
        bind<RecorderHelper>().singleton()
    }
}
