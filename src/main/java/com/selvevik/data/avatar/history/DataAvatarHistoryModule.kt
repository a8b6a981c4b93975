/*
 * Lazily built Toothpick module that binds AvatarHistoryRepository to AvatarHistoryRepositoryImpl,
 * so every injection in a scope shares one repository.
 */
package com.selvevik.data.avatar.history

import com.selvevik.domain.avatar.history.AvatarHistoryRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataAvatarHistoryEnvModule: Module by lazy {
    module {
        bind<AvatarHistoryRepository>().toClass<AvatarHistoryRepositoryImpl>().singleton()
    }
}
