/*
 * Registers the chat data-layer bindings in two Toothpick modules, each built once on first access
 * through Kotlin's lazy delegate. dataChatsAppModule holds the caches and event sources, and
 * dataChatsEnvModule holds the repositories, picker, tracker and deleter. Every binding is scoped
 * as a singleton, so one instance is shared within the scope that installs the module.
 */
package com.selvevik.data.chats

import com.selvevik.data.chats.source.ChatIntroDataSource
import com.selvevik.data.chats.source.ChatRemovedDataSource
import com.selvevik.data.chats.source.ChatRemovedDataSourceImpl
import com.selvevik.data.chats.source.DraftUpdatesSource
import com.selvevik.data.chats.source.DraftUpdatesSourceImpl
import com.selvevik.data.chats.source.SecretChatEventSource
import com.selvevik.data.chats.source.SecretChatEventSourceKeyValueProvider
import com.selvevik.data.chats.tracker.DraftUpdatesTracker
import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataChatsAppModule: Module by lazy {
    module {
        // Binding a class to itself, with no target, makes Toothpick build it from its own
        // injectable constructor.
        bind<TrackedChatsStateCache>().singleton()
        bind<TrackedChatsStateDtoCache>().singleton()
        bind<GroupDtoCache>().singleton()
        bind<ChannelDtoCache>().singleton()
        bind<DraftUpdatesSource>().toClass<DraftUpdatesSourceImpl>().singleton()
        // Toothpick calls the provider class once and reuses its result, because the binding uses
        // providesSingleton.
        bind<ChatIntroDataSource>().toProvider(ChatIntroDataSourceProvider::class).providesSingleton()
        bind<SecretChatEventSourceKeyValueProvider>().singleton()
        bind<ChatRemovedDataSource>().toClass<ChatRemovedDataSourceImpl>().singleton()
    }
}

/**
 * Repository interfaces are mapped to their Impl classes here.
 */
val dataChatsEnvModule: Module by lazy {
    module {
        bind<ChatStateRepository>().toClass<ChatStateRepositoryImpl>().singleton()
        bind<ChatRepository>().toClass<ChatRepositoryImpl>().singleton()
        bind<EnvironmentChatsRepository>().toClass<EnvironmentChatsRepositoryImpl>().singleton()
        bind<ChatsPicker>().toClass<ChatsPickerImpl>().singleton()
        bind<DraftUpdatesTracker>().singleton()
        bind<SecretChatEventSource>().toProvider(SecretChatEventSourceProvider::class).providesSingleton()
        bind<SecretChatDeleter>().toClass<SecretChatDeleterImpl>().singleton()
    }
}
