/*
 * Declares two lazily built Toothpick modules. The app-level one makes ContactPreferences a
 * provider-built singleton, and the environment-level one binds the address book source and
 * repository interfaces to their implementations.
 */
package com.selvevik.data.contact

import com.selvevik.data.contact.source.ContactDataBookSource
import com.selvevik.data.contact.source.ContactDataBookSourceImpl
import com.selvevik.data.contact.source.ContactPreferences
import com.selvevik.domain.contact.ContactRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataContactAppModule: Module by lazy {
    module {
        // providesSingleton keeps the first provided object, so the preferences file is opened
        // once per scope.
        bind<ContactPreferences>()
            .toProvider(ContactPreferencesProvider::class)
            .providesSingleton()
    }
}

val dataContactEnvModule: Module by lazy {
    module {
        bind<ContactDataBookSource>().toClass<ContactDataBookSourceImpl>().singleton()
        bind<ContactRepository>().toClass<ContactRepositoryImpl>().singleton()
    }
}
