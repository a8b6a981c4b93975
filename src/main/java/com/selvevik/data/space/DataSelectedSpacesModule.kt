/*
 * Lazily built Toothpick module for the selected workspace: the preferences come from a provider
 * whose result is kept as a singleton, and the data source is one shared implementation.
 */
package com.selvevik.data.space

import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.data.space.source.SelectedWorkspaceDataSourceImpl
import com.selvevik.data.space.source.SelectedWorkspacePreferences
import toothpick.ktp.binding.*

val dataSelectedSpacesAppModule by lazy {
    module {
        bind<SelectedWorkspacePreferences>()
            .toProvider(SelectedSpacePreferencesProvider::class)
            .providesSingleton()
        bind<SelectedWorkspaceDataSource>().to<SelectedWorkspaceDataSourceImpl>().singleton()
    }
}
