package com.selvevik.data.chat.unread.messages

import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManagerImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * One manager per environment scope, so every saver, tracker and event processor of an environment
 * moves the same counters.
 */
val dataChatUnreadMessagesEnvModule: Module by lazy {
    module {
        bind<UnreadMessagesManager>().toClass<UnreadMessagesManagerImpl>().singleton()
    }
}
