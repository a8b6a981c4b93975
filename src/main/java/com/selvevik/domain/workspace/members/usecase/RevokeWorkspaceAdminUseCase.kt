/*
 * Revokes a member's workspace admin role, but only after the rule use case allows it for that
 * user.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.rule.CanRevokeWorkspaceAdminUseCase
import toothpick.InjectConstructor

@InjectConstructor
class RevokeWorkspaceAdminUseCase(
    private val repository: WorkspaceMembersRepository,
    private val canRevokeWorkspaceAdminUseCase: CanRevokeWorkspaceAdminUseCase,
) {

    suspend operator fun invoke(userId: UserId) {
        // check throws IllegalStateException when the rule returns false, so the repository is
        // never asked to revoke.
        check(canRevokeWorkspaceAdminUseCase(userId))

        repository.revokeAdmin(userId = userId)
    }
}
