/*
 * Toothpick modules for search. One app-level module supplies the spaces data source through a
 * provider. The env modules each bind a search repository interface to its implementation as a
 * singleton. Each module is built lazily on first access, so repeated installs reuse one instance.
 */
package com.selvevik.data.search

import com.selvevik.data.search.picker.ChatInSearchPicker
import com.selvevik.data.search.sources.SpacesForSearchDataSource
import com.selvevik.domain.search.ChatSearchRepository
import com.selvevik.domain.search.GlobalSearchRepository
import com.selvevik.domain.search.RecentlyRepository
import com.selvevik.domain.search.SpacesForSearchRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataSpacesForSearchAppModule: Module by lazy {
    module {
        // providesSingleton makes Toothpick reuse the first instance the provider returns instead
        // of calling get again.
        bind<SpacesForSearchDataSource>().toProvider(SpacesForSearchDataSourceProvider::class).providesSingleton()
    }
}

val dataSpacesForSearchEnvModule: Module by lazy {
    module {
        bind<SpacesForSearchRepository>().toClass<SpacesForSearchRepositoryImpl>().singleton()
    }
}

val dataGlobalSearchEnvModule: Module by lazy {
    module {
        bind<GlobalSearchRepository>().toClass<GlobalSearchRepositoryImpl>().singleton()
        // Binds the concrete class to itself, so it is injected by its own type.
        bind<ChatInSearchPicker>().singleton()
    }
}

val dataChatSearchEnvModule: Module by lazy {
    module {
        bind<ChatSearchRepository>().toClass<ChatSearchRepositoryImpl>().singleton()
    }
}

val dataRecentlyEnvModule: Module by lazy {
    module {
        bind<RecentlyRepository>().toClass<RecentlyRepositoryImpl>().singleton()
    }
}
