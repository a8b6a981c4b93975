/*
 * Lazily builds a Toothpick module that binds AuthRepository to one shared AuthRepositoryImpl
 * instance.
 */
package com.selvevik.data.auth

import com.selvevik.domain.auth.AuthRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataAuthModule by lazy {
    module {
        bind<AuthRepository>().toClass<AuthRepositoryImpl>().singleton()
    }
}
