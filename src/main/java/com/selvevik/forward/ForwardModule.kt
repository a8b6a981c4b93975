/*
 * Toothpick module that binds the source chat state id and the list of message ids for injection
 * within its scope.
 */
package com.selvevik.forward

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ForwardModule(fromChatStateId: ChatStateId, messages: List<InternalMessageId>) : Module() {
    init {
        bind<ChatStateId>().toInstance(fromChatStateId)
        // The list is bound under the Messages qualifier, so injection points must request it with
        // @Messages.
        bind<List<InternalMessageId>>().withName(Messages::class).toInstance(messages)
    }
}
