/*
 * Toothpick module that binds the workspace members repository interface to its implementation as
 * a singleton, built lazily on first access.
 */
package com.selvevik.data.workspace.members

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataWorkspaceMembersEnvModule: Module by lazy {
    module {
        bind<WorkspaceMembersRepository>().toClass<WorkspaceMembersRepositoryImpl>().singleton()
    }
}
