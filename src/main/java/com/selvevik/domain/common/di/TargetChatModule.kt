/*
 * A Toothpick module that binds the given ChatStateId as an instance, so classes injected in a
 * scope with this module installed receive that chat's id.
 */
package com.selvevik.domain.common.di

import com.selvevik.domain.common.entity.ChatStateId
import toothpick.config.Module
import toothpick.ktp.binding.bind

class TargetChatModule(chatStateId: ChatStateId) : Module() {
    init {
        bind<ChatStateId>().toInstance(chatStateId)
    }
}
