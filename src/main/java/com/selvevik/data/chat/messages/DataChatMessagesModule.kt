/*
 * Declares two Toothpick modules, each built lazily on first access. The app module provides a
 * single LastMessagesStateCache. The environment module binds the message repositories, message
 * picker, missing-message loader, trackers and fresh-messages source to their implementations.
 * Every binding here is a singleton, so each scope these modules are installed into shares one
 * instance per type.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.paging.load.MissingMessagesLoader
import com.selvevik.data.chat.messages.source.FreshMessagesSource
import com.selvevik.data.chat.messages.source.FreshMessagesSourceImpl
import com.selvevik.data.chat.messages.source.LastMessagesStateCache
import com.selvevik.data.chat.messages.tracker.AutoDeleteMessageTracker
import com.selvevik.data.chat.messages.tracker.LastMessagesTracker
import com.selvevik.data.messages.MessagePicker
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.ForwardMessagesRepository
import com.selvevik.domain.chat.messages.PinnedMessagesRepository
import com.selvevik.domain.chat.messages.PollMessageRepository

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import toothpick.ktp.binding.to

val dataChatMessagesAppModule: Module by lazy {
    module {
        // There is no to<...> here, so the class itself is the binding and Toothpick constructs it
        // directly.
        bind<LastMessagesStateCache>().singleton()
    }
}

val dataChatMessagesEnvModule: Module by lazy {
    module {
        bind<ChatMessagesRepository>().to<ChatMessagesRepositoryImpl>().singleton()
        bind<PinnedMessagesRepository>().to<PinnedMessagesRepositoryImpl>().singleton()
        bind<ForwardMessagesRepository>().to<ForwardMessagesRepositoryImpl>().singleton()
        bind<PollMessageRepository>().to<PollMessageRepositoryImpl>().singleton()

        bind<MessagePicker>().to<MessagePickerImpl>().singleton()

        // The trackers and this loader are bound to themselves, so callers inject these concrete
        // classes.
        bind<MissingMessagesLoader>().singleton()

        bind<LastMessagesTracker>().singleton()
        bind<AutoDeleteMessageTracker>().singleton()

        bind<FreshMessagesSource>().to<FreshMessagesSourceImpl>().singleton()
    }
}
