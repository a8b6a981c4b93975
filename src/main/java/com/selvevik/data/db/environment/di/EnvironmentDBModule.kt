/*
 * Wires the environment database layer into Toothpick through two modules. The first holds three
 * shared singletons. The second binds EnvironmentDB, every DAO and MessagesCache through Provider
 * classes, plus the two DB sources to their Impl classes. MessagesCacheProvider injects
 * MessagesCacheKeyValueProvider, which only the first module binds. A scope that installs the
 * second module must therefore reach the first module's bindings, for example through a parent
 * scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.db.environment.dao.BotButtonDao
import com.selvevik.data.db.environment.dao.ChannelDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao
import com.selvevik.data.db.environment.dao.InternalMessageDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao
import com.selvevik.data.db.environment.dao.PinMessageDao
import com.selvevik.data.db.environment.dao.PublicChatDao
import com.selvevik.data.db.environment.dao.ReactionDao
import com.selvevik.data.db.environment.dao.SkippedMessagePositionDao
import com.selvevik.data.db.environment.dao.UploadableItemDao
import com.selvevik.data.db.environment.dao.attachments.FileDao
import com.selvevik.data.db.environment.dao.attachments.InternalPollDao
import com.selvevik.data.db.environment.dao.attachments.LinkDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.db.environment.dao.attachments.MessageContactDao
import com.selvevik.data.db.environment.dao.attachments.PollDao
import com.selvevik.data.db.environment.dao.attachments.VoiceDao
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSourceImpl
import com.selvevik.data.db.environment.source.message.MessagesCache
import com.selvevik.data.db.environment.source.message.MessagesCacheCleaner
import com.selvevik.data.db.environment.source.message.MessagesCacheCleanerImpl
import com.selvevik.data.db.environment.source.message.MessagesCacheKeyValueProvider
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * lazy builds this Module once, on first access, and every later install reuses that same Module
 * object.
 */
internal val environmentDBAppModule: Module by lazy {
    module {
        // No target class is given, so Toothpick creates EnvironmentDBProvider itself, which must
        // be a concrete injectable class; singleton keeps one per installing scope.
        bind<EnvironmentDBProvider>().singleton()

        // One shared instance, since MessagesCacheProvider in each scope calls getInstance on it
        // with that scope's Environment.
        bind<MessagesCacheKeyValueProvider>().singleton()

        bind<MessagesCacheCleaner>().toClass<MessagesCacheCleanerImpl>().singleton()
    }
}

/**
 * MessagesCacheProvider injects an Environment, which this module does not bind, so it must come
 * from the installing scope.
 */
internal val environmentDBEnvModule: Module by lazy {
    module {
        // providesSingleton makes Toothpick call get once and reuse the result, so within a scope
        // every DAO provider below reads the same EnvironmentDB.
        bind<EnvironmentDB>()
            .toProvider(EnvironmentDBDIProvider::class)
            .providesSingleton()

        // Each DAO binding has this shape: the provider returns one property of EnvironmentDB, and
        // providesSingleton caches that DAO for the scope.
        bind<MessageDao>()
            .toProvider(MessagesDaoProvider::class)
            .providesSingleton()

        bind<InternalMessageDao>()
            .toProvider(InternalMessageDaoProvider::class)
            .providesSingleton()

        bind<ChatStateDao>()
            .toProvider(ChatStateDaoProvider::class)
            .providesSingleton()

        bind<GroupDao>()
            .toProvider(GroupDaoProvider::class)
            .providesSingleton()

        bind<PinMessageDao>()
            .toProvider(PinMessageDaoProvider::class)
            .providesSingleton()

        bind<MediaDao>()
            .toProvider(MediaDaoProvider::class)
            .providesSingleton()

        bind<VoiceDao>()
            .toProvider(VoiceDaoProvider::class)
            .providesSingleton()

        bind<FileDao>()
            .toProvider(FileDaoProvider::class)
            .providesSingleton()

        bind<LinkDao>()
            .toProvider(LinkDaoProvider::class)
            .providesSingleton()

        bind<PollDao>()
            .toProvider(PollDaoProvider::class)
            .providesSingleton()

        bind<InternalPollDao>()
            .toProvider(InternalPollDaoProvider::class)
            .providesSingleton()

        bind<UploadableItemDao>()
            .toProvider(UploadableItemDaoProvider::class)
            .providesSingleton()

        bind<ReactionDao>()
            .toProvider(ReactionDaoProvider::class)
            .providesSingleton()

        // PublicChatDao is served by PublicChannelDaoProvider, which reads the publicGroupDao
        // property.
        bind<PublicChatDao>()
            .toProvider(PublicChannelDaoProvider::class)
            .providesSingleton()

        bind<ChannelDao>()
            .toProvider(ChannelDaoProvider::class)
            .providesSingleton()

        bind<MessageContactDao>()
            .toProvider(MessageContactDaoProvider::class)
            .providesSingleton()

        bind<MessageWeightInUnreadDao>()
            .toProvider(MessageWeightInUnreadDaoProvider::class)
            .providesSingleton()

        bind<IncomingKeysRequestDao>()
            .toProvider(IncomingKeysRequestDaoProvider::class)
            .providesSingleton()

        bind<BotButtonDao>()
            .toProvider(BotButtonDaoProvider::class)
            .providesSingleton()

        bind<SkippedMessagePositionDao>()
            .toProvider(SkippedMessagePositionDaoProvider::class)
            .providesSingleton()

        // The cache does not come from EnvironmentDB; MessagesCacheProvider gets it from the
        // shared MessagesCacheKeyValueProvider using the injected Environment.
        bind<MessagesCache>()
            .toProvider(MessagesCacheProvider::class)
            .providesSingleton()

        // Built by constructor injection rather than a Provider, so their dependencies resolve
        // against the bindings above.
        bind<MessagesDBSource>()
            .toClass<MessagesDBSourceImpl>()
            .singleton()

        bind<ChatStateDBSource>()
            .toClass<ChatStateDBSourceImpl>()
            .singleton()
    }
}
