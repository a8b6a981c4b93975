/*
 * Lazily builds two Toothpick modules that register contact-related singletons, so each module
 * object is created only once, on first access.
 */
package com.selvevik.data.account.contacts

import com.selvevik.data.account.contacts.source.AccountSyncStateDataSource
import com.selvevik.domain.account.contacts.AccountContactsRepository

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataAccountContactsAppModule by lazy {
    module {
        bind<AccountSyncStateDataSource>().singleton()
    }
}

val dataAccountContactsEnvModule by lazy {
    module {
        // Injecting the repository interface yields one shared AccountContactsRepositoryImpl
        // instance within the scope.
        bind<AccountContactsRepository>().toClass<AccountContactsRepositoryImpl>().singleton()
    }
}
