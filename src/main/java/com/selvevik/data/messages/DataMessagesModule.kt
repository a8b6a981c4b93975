/*
 * Declares two Toothpick modules, each created lazily on first access. Each binds a messages
 * interface to its implementation as a singleton in the scope that installs it.
 */
package com.selvevik.data.messages

import com.selvevik.data.messages.mapper.MessageFormattingMapper
import com.selvevik.data.messages.mapper.MessageFormattingMapperImpl
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Holds only the message-updated-events data source binding.
 */
public val dataMessagesAppModule: Module by lazy {
    module {
        bind<MessageUpdatedEventsDataSource>().toClass<MessageUpdatedEventsDataSourceImpl>().singleton()
    }
}

/**
 * Binds the saver, updater and formatting mapper.
 */
public val dataMessagesEnvModule: Module by lazy {
    module {
        bind<MessagesSaver>().toClass<MessagesSaverImpl>().singleton()
        bind<MessagesUpdater>().toClass<MessagesUpdaterImpl>().singleton()
        bind<MessageFormattingMapper>().toClass<MessageFormattingMapperImpl>().singleton()
    }
}
