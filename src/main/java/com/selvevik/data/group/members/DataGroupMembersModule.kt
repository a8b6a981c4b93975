/*
 * Toothpick module, built lazily on first access, that binds GroupMembersRepository to one shared
 * GroupMembersRepositoryImpl instance.
 */
package com.selvevik.data.group.members

import com.selvevik.domain.group.members.GroupMembersRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataGroupMembersEnvModule by lazy {
    module {
        bind<GroupMembersRepository>()
            .toClass<GroupMembersRepositoryImpl>()
            .singleton()
    }
}
