/*
 * Binds the given chat state id into the participants scope so that injected classes can receive
 * it.
 */
package com.selvevik.ui.chat.participants

import com.selvevik.domain.common.entity.ChatStateId
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ChatParticipantsModule(
    chatStateId: ChatStateId
) : Module() {

    init {
        bind<ChatStateId>().toInstance(chatStateId)
    }
}
