package com.selvevik.data.environment.unread.messages

import com.selvevik.domain.environment.unread.messages.EnvironmentUnreadMessagesRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataEnvironmentUnreadAppModule: Module by lazy {
    module {
        bind<UnreadMessagesInWorkspacesDataSourceKeyValueProvider>().singleton()
        bind<EnvironmentUnreadMessagesRepository>().toClass<EnvironmentUnreadMessagesRepositoryImpl>().singleton()
    }
}

val dataEnvironmentUnreadEnvModule: Module by lazy {
    module {
        bind<UnreadMessagesInWorkspacesDataSource>()
            .toProvider(UnreadMessagesInWorkspacesDataSourceProvider::class)
            .providesSingleton()
    }
}
