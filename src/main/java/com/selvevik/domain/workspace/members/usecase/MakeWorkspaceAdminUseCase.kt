/*
 * Promotes a user to workspace admin, guarded by a suspending permission check for that user.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.rule.CanMakeWorkspaceAdminUseCase
import toothpick.InjectConstructor

@InjectConstructor
class MakeWorkspaceAdminUseCase(
    private val repository: WorkspaceMembersRepository,
    private val canMakeWorkspaceAdminUseCase: CanMakeWorkspaceAdminUseCase,
) {
    suspend operator fun invoke(userId: UserId) {
        // If the check fails, IllegalStateException is thrown before makeAdmin runs, so nothing
        // changes.
        check(canMakeWorkspaceAdminUseCase(userId))

        repository.makeAdmin(userId)
    }
}
