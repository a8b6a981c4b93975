/*
 * Toothpick module binding the given chat state id as an instance for channel settings injection.
 */
package com.selvevik.ui.chat.settings

import com.selvevik.domain.common.entity.ChatStateId
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ChannelSettingsModule(chatStateId: ChatStateId) : Module() {
  init {
    bind<ChatStateId>().toInstance(chatStateId)
  }
}
