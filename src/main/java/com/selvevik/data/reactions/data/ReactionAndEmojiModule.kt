/*
 * Toothpick module that binds the reactions repository interface to its implementation as a
 * singleton.
 */
package com.selvevik.data.reactions.data

import com.selvevik.domain.reactions.ReactionsRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The lazy delegate builds the module once, on first access.
 */
val dataReactionsEnvModule: Module by lazy {
    module {
        bind<ReactionsRepository>().toClass<ReactionRepositoryImpl>().singleton()
    }
}
