/*
 * Builds a Toothpick module on first access that binds Encryptor to one shared EncryptorImpl
 * instance.
 */
package com.selvevik.data.encryption

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataAppEncryptionModule: Module by lazy {
    module {
        bind<Encryptor>().toClass<EncryptorImpl>().singleton()
    }
}
