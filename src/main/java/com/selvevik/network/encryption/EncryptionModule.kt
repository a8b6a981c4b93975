/*
 * Lazily builds a Toothpick module that binds the decrypting interceptor and the encryption
 * preferences (through their provider) as singletons.
 */
package com.selvevik.network.encryption

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val encryptionModule by lazy {
    module {
        bind<FileDecryptInterceptor>().singleton()
        bind<EncryptionPreferences>().toProvider(EncryptionPreferencesProvider::class).singleton()
    }
}
