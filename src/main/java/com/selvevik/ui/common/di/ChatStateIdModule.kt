/*
 * Puts a ChatStateId into a fragment's arguments and binds ChatStateId to ChatStateIdProvider,
 * which reads it back, so onChat must run before the value is injected.
 */
package com.selvevik.ui.common.di

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * ChatStateIdProvider repeats this key as a literal, so change both together.
 */
private const val KEY_CHAT_STATE_ID = "key_chat_state_id"

val uiChatStateIdModule: Module by lazy {
    module {
        bind<ChatStateId>().toProvider(ChatStateIdProvider::class).providesSingleton()
    }
}

fun Bundle?.putChatStateId(chatStateId: ChatStateId): Bundle {
    // A null receiver gets a new bundle; otherwise the existing bundle is changed in place, and
    // any earlier id is overwritten.
    val bundle = this ?: bundleOf()
    bundle.putLong(KEY_CHAT_STATE_ID, chatStateId.value)
    return bundle
}

fun <T : Fragment> T.onChat(chatStateId: ChatStateId): T {
    arguments = arguments.putChatStateId(chatStateId)
    return this
}
