/*
 * Builds the Toothpick module on first access: the preferences come from a provider whose result
 * is kept as a singleton, and the repository is bound as a singleton class.
 */
package com.selvevik.data.secure.pin.code

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val securePinCodeAppModule: Module by lazy {
    module {
        bind<SecureCodePreferences>()
            .toProvider(SecurePinCodePreferencesProvider::class)
            .providesSingleton()
        bind<SecurePinCodeRepository>()
            .toClass<SecurePinCodeRepositoryImpl>()
            .singleton()
    }
}
