/*
 * Lazily built Toothpick module that supplies one encrypted last-session-state data source,
 * created by its provider on the first request.
 */
package com.selvevik.data.space

import com.selvevik.data.space.source.LastSessionStateDataSource
import toothpick.ktp.binding.*

val dataLastSessionStateAppModule by lazy {
    module {
        bind<LastSessionStateDataSource>()
            .toProvider(LastSessionStateDataSourceProvider::class)
            .providesSingleton()
    }
}
