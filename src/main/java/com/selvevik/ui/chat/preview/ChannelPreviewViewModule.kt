/*
 * Toothpick module that binds the given chat state id as a fixed instance, so anything injected
 * through a scope with this module can receive it.
 */
package com.selvevik.ui.chat.preview

import com.selvevik.domain.common.entity.ChatStateId
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ChannelPreviewViewModule(chatStateId: ChatStateId) : Module() {

    init {
        bind<ChatStateId>().toInstance(chatStateId)
    }

}
