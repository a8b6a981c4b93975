/*
 * Toothpick module, built lazily on first access, that binds GlobalspaceMembersRepository to one
 * shared GlobalspaceMembersRepositoryImpl instance.
 */
package com.selvevik.data.globalspace.members

import com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataGlobalspaceMembersEnvModule by lazy {
    module {
        bind<GlobalspaceMembersRepository>()
            .toClass<GlobalspaceMembersRepositoryImpl>()
            .singleton()
    }
}
