/*
 * Removes a user from the workspace, but only when the suspending removal rule allows it for that
 * user.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.rule.CanRemoveWorkspaceMemberUseCase
import toothpick.InjectConstructor

@InjectConstructor
class RemoveWorkspaceMemberUseCase(
    private val repository: WorkspaceMembersRepository,
    private val canRemoveWorkspaceMemberUseCase: CanRemoveWorkspaceMemberUseCase,
) {
    suspend operator fun invoke(userId: UserId) {
        // A false result throws IllegalStateException and skips removeMember entirely.
        check(canRemoveWorkspaceMemberUseCase(userId))

        repository.removeMember(userId)
    }
}
