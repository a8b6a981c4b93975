/*
 * Builds, on first read, the Toothpick module that binds both call status data sources to
 * themselves and CallStatusDataSource to its implementation, each as a singleton.
 */
package com.selvevik.data.calls

import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.data.calls.source.CallStatusDataSourceImpl
import com.selvevik.data.calls.source.ExternalCallStatusDataSource
import com.selvevik.data.calls.source.InternalCallStatusDataSource
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataCallAppModule: Module by lazy {
    module {
        bind<InternalCallStatusDataSource>().singleton()
        bind<ExternalCallStatusDataSource>().singleton()

        bind<CallStatusDataSource>()
            .toClass<CallStatusDataSourceImpl>()
            .singleton()
    }
}
