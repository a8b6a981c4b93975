/*
 * Lazily builds a Toothpick module in which the Firebase logger data source is made once by its
 * provider and shared, and both logger interfaces bind to singleton implementations.
 */
package com.selvevik.data.logs

import com.selvevik.common.InstantLogger
import com.selvevik.common.RemoteLogger
import toothpick.ktp.binding.module

val dataLogsAppModule by lazy {
    module {
        bind(FirebaseLoggerDataSource::class.java).toProvider(FirebaseLoggerDataSourceProvider::class.java)
            .providesSingleton()
        bind(InstantLogger::class.java).to(InstantLoggerImpl::class.java).singleton()
        bind(RemoteLogger::class.java).to(RemoteLoggerImpl::class.java).singleton()
    }
}
