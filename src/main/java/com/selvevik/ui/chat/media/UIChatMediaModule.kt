/*
 * Builds a Toothpick module lazily, binding PlayerHolder as a singleton.
 */
package com.selvevik.ui.chat.media

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val uiChatMediaEnvModule: Module by lazy {
    module {
        bind<PlayerHolder>().singleton()
    }
}
