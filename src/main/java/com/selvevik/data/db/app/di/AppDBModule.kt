/*
 * Declares the Toothpick module for the app database: one AppDB singleton built by AppDBProvider,
 * one binding for each DAO type, and singleton user cache and source implementations. Each DAO
 * provider takes AppDB in its constructor, so resolving a DAO first resolves the AppDB binding,
 * and every DAO comes from the same database instance. Nothing is built until a scope installs
 * this module and something injects one of these types.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AccountDao
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.db.app.dao.AuthWayDao
import com.selvevik.data.db.app.dao.ContactDao
import com.selvevik.data.db.app.dao.ContactUserDao
import com.selvevik.data.db.app.dao.DeletedContactDao
import com.selvevik.data.db.app.dao.HistoryAvatarDao
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao
import com.selvevik.data.db.app.dao.LastProcessedGroupEventDao
import com.selvevik.data.db.app.dao.LastProcessedSystemEventDao
import com.selvevik.data.db.app.dao.NotificationDao
import com.selvevik.data.db.app.dao.OftenUseReactionDao
import com.selvevik.data.db.app.dao.PastCallDao
import com.selvevik.data.db.app.dao.PastCallsStateDao
import com.selvevik.data.db.app.dao.RecentlyFoundItemDao
import com.selvevik.data.db.app.dao.UserDao
import com.selvevik.data.db.app.dao.UserStateDao
import com.selvevik.data.db.app.dao.WorkspaceDao
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao
import com.selvevik.data.db.app.source.user.UserCache
import com.selvevik.data.db.app.source.user.UserCacheCleaner
import com.selvevik.data.db.app.source.user.UserCacheCleanerImpl
import com.selvevik.data.db.app.source.user.UserCacheImpl
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.db.app.source.user.UserDBSourceImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Built on first read and then reused; Kotlin's default lazy mode synchronizes that first build,
 * so readers on different threads get the same Module object.
 */
val appDBAppModule: Module by lazy {
    module {

        // providesSingleton caches the AppDB that AppDBProvider.get returns, so the database is
        // opened once per scope; without it, each injection would build a new Room instance on the
        // same file.
        bind<AppDB>().toProvider(AppDBProvider::class).providesSingleton()

        //region daos
        bind<NotificationDao>()
                .toProvider(NotificationDaoProvider::class)
                .providesSingleton()
        // Every DAO binding follows the same pattern: the provider class fetches the DAO from the
        // shared AppDB, and providesSingleton keeps that DAO for later injections in the scope.
        // Adding a DAO needs a getter on AppDB, a provider class and a binding here.
        bind<WorkspaceDao>()
                .toProvider(WorkspaceDaoProvider::class)
                .providesSingleton()
        bind<AuthWayDao>()
                .toProvider(AuthWayDaoProvider::class)
                .providesSingleton()
        bind<AccountDao>()
                .toProvider(AccountDaoProvider::class)
                .providesSingleton()
        bind<AccountWorkspaceCrossRefDao>()
                .toProvider(AccountWorkspaceCrossRefDaoProvider::class)
                .providesSingleton()
        bind<UserDao>()
                .toProvider(UserDaoProvider::class)
                .providesSingleton()
        bind<WorkspaceUserCrossRefDao>()
                .toProvider(WorkspaceUserCrossRefDaoProvider::class)
                .providesSingleton()
        bind<AccountUserCrossRefDao>()
                .toProvider(AccountUserCrossRefDaoProvider::class)
                .providesSingleton()
        bind<ContactDao>()
                .toProvider(ContactDaoProvider::class)
                .providesSingleton()
        bind<ContactUserDao>()
                .toProvider(ContactUserDaoProvider::class)
                .providesSingleton()
        bind<RecentlyFoundItemDao>()
                .toProvider(RecentlyFoundItemDaoProvider::class)
                .providesSingleton()
        bind<UserStateDao>()
                .toProvider(UserStateDaoProvider::class)
                .providesSingleton()
        bind<DeletedContactDao>()
                .toProvider(DeletedContactDaoProvider::class)
                .providesSingleton()
        bind<LastProcessedSystemEventDao>()
                .toProvider(LastProcessedSystemEventDaoProvider::class)
                .providesSingleton()
        bind<LastProcessedGroupEventDao>()
                .toProvider(LastProcessedGroupEventDaoProvider::class)
                .providesSingleton()
        bind<LastChatStatesUpdatedDao>()
                .toProvider(LastChatStatesUpdatedDaoProvider::class)
                .providesSingleton()
        bind<PastCallDao>()
                .toProvider(PastCallDaoProvider::class)
                .providesSingleton()
        bind<PastCallsStateDao>()
                .toProvider(PastCallsStateDaoProvider::class)
                .providesSingleton()
        // The bound type and its provider class put their words in different order; the provider
        // calls AppDB.getAvatarHistoryDao.
        bind<HistoryAvatarDao>()
                .toProvider(AvatarHistoryDaoProvider::class)
                .providesSingleton()
        bind<OftenUseReactionDao>()
                .toProvider(OftenUseReactionDaoProvider::class)
                .providesSingleton()
        //endregion

        bind<UserCache>().toClass<UserCacheImpl>().singleton()
        // UserCache, UserDBSource and UserCacheCleaner are bound straight to their implementation
        // classes, which Toothpick constructs itself; singleton gives one instance of each per
        // scope.
        bind<UserDBSource>().toClass<UserDBSourceImpl>().singleton()
        bind<UserCacheCleaner>().toClass<UserCacheCleanerImpl>().singleton()
    }
}
