/*
 * Returns the current account's workspace role as one suspended value, by passing the
 * environment's account id to the general role lookup.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import toothpick.InjectConstructor

@InjectConstructor
class GetMyWorkspaceMemberRoleOnceUseCase(
    private val environment: Environment,
    private val getWorkspaceMemberRoleUseCase: GetWorkspaceMemberRoleUseCase
) {

    suspend operator fun invoke(): WorkspaceMember.Role {
        // AddUsersToWorkspaceUseCase calls this for its permission check.
        return getWorkspaceMemberRoleUseCase(environment.accountId)
    }

}
