/*
 * Binds ChannelMembersRepository to ChannelMembersRepositoryImpl as a singleton, built lazily on
 * first access to the module value.
 */
package com.selvevik.data.channel.members

import com.selvevik.domain.channel.members.ChannelMembersRepository
import toothpick.config.Module
import toothpick.ktp.binding.module

val dataChannelMembersEnvModule: Module by lazy {
    module {
        bind(ChannelMembersRepository::class.java)
            .to(ChannelMembersRepositoryImpl::class.java)
            .singleton()
    }
}
