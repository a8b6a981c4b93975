/*
 * Binds ChatInviteRepository to ChatInviteRepositoryImpl as a singleton, created lazily the first
 * time the module value is read.
 */
package com.selvevik.data.chat.invite

import com.selvevik.domain.intent.chat.invite.ChatInviteRepository
import toothpick.config.Module
import toothpick.ktp.binding.module

val dataChatInviteEnvModule: Module by lazy {
    module {
        bind(ChatInviteRepository::class.java)
            .to(ChatInviteRepositoryImpl::class.java)
            .singleton()
    }
}
