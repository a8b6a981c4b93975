package com.selvevik.data.clear.chat.history

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataClearChatHistoryEnvModule by lazy {
    module {
        // Singleton, so all ChatHistoryCleaner injections in this scope share one instance.
        bind<ChatHistoryCleaner>().toClass<ChatHistoryCleanerImpl>().singleton()
    }
}
