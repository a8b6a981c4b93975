/*
 * Declares two lazily built Toothpick modules for server-sent events. sseAppModule binds the
 * parser, mappers, confirmation managers, client provider and data source. sseEnvModule binds the
 * decryptor and, through SSEClientDIProvider, the client.
 */
package com.selvevik.data.sse

import com.selvevik.data.sse.confirmation.GroupEventsConfirmationManager
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager
import com.selvevik.data.sse.mapper.CommonSSEMapper
import com.selvevik.data.sse.mapper.SSESupervisorMapper
import com.selvevik.data.sse.receiving.SSEClient
import com.selvevik.data.sse.receiving.SSEClientProvider
import com.selvevik.data.sse.receiving.SSEDataHolderParser
import com.selvevik.data.sse.receiving.SSEDecryptor
import com.selvevik.data.sse.source.SSEConnectionStateDataSource
import com.selvevik.data.sse.source.SSEDataSource
import com.selvevik.data.sse.source.SSEDataSourceImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val sseAppModule: Module by lazy {
    module {
        // singleton() keeps one instance per scope that installs this module.
        bind<SSEClientProvider>().singleton()
        bind<SSEDataHolderParser>().singleton()
        bind<SystemEventsConfirmationManager>().singleton()
        bind<GroupEventsConfirmationManager>().singleton()
        // Requests for SSEDataSource get the one SSEDataSourceImpl instance.
        bind<SSEDataSource>().toClass<SSEDataSourceImpl>().singleton()
        bind<SSESupervisorMapper>().singleton()
        bind<CommonSSEMapper>().singleton()
    }
}

val sseEnvModule: Module by lazy {
    module {
        bind<SSEDecryptor>().singleton()
        // These two bindings are not singletons, so each injection calls SSEClientDIProvider.get()
        // again.
        bind<SSEClient>().toProvider(SSEClientDIProvider::class)
        // The returned client also serves as the connection-state source.
        bind<SSEConnectionStateDataSource>().toProvider(SSEClientDIProvider::class)
    }
}
