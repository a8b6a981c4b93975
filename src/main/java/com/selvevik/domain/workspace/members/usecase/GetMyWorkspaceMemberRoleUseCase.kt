/*
 * Exposes the current account's workspace role as a Flow from the repository, so collectors can
 * receive role values over time instead of a single read.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetMyWorkspaceMemberRoleUseCase(
    private val environment: Environment,
    private val repository: WorkspaceMembersRepository
) {

    operator fun invoke(): Flow<WorkspaceMember.Role> {
        // The account id is read from environment on each invoke.
        return repository.getMemberRole(environment.accountId)
    }

}
