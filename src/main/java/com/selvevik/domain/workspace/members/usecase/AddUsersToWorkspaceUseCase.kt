/*
 * Adds a batch of users to the workspace after checking that the current account's role permits
 * it.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.rule.canAddWorkspaceMember
import toothpick.InjectConstructor

@InjectConstructor
class AddUsersToWorkspaceUseCase(
    private val repository: WorkspaceMembersRepository,
    private val getMyWorkspaceMemberRoleOnceUseCase: GetMyWorkspaceMemberRoleOnceUseCase
) {

    suspend operator fun invoke(userIds: List<UserId>) {
        val role = getMyWorkspaceMemberRoleOnceUseCase()
        // check throws IllegalStateException before the repository is called, so a denied role
        // adds nobody to the workspace.
        check(role.canAddWorkspaceMember())

        repository.addUsersToWorkspace(userIds)
    }

}
