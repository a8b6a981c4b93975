/*
 * Lazily built Toothpick module that binds AuthWaysRepository to AuthWaysRepositoryImpl as a
 * single shared instance.
 */
package com.selvevik.data.auth.ways

import com.selvevik.domain.auth.ways.AuthWaysRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataAuthWaysEnvModule: Module by lazy {
    module {
        bind<AuthWaysRepository>().toClass<AuthWaysRepositoryImpl>().singleton()
    }
}
