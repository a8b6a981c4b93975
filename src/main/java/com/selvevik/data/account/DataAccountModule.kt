/*
 * Builds a Toothpick module on first access; each binding yields one shared instance within the
 * scope where the module is installed.
 */
package com.selvevik.data.account

import com.selvevik.domain.account.AccountRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Модуль, связывающий account-интерфейсы с их реализациями (синглтоны).
 */
val dataAccountAppModule by lazy {
    module {
        bind<AccountRepository>().to<AccountRepositoryImpl>().singleton()
        // Bound to its own class with no interface, so consumers inject the concrete cache
        // directly.
        bind<AccountStateCache>().singleton()
        bind<AccountPicker>().to<AccountPickerImpl>().singleton()
        bind<AccountSaver>().to<AccountSaverImpl>().singleton()
    }
}
