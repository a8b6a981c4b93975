/*
 * Decides whether the account in Environment may promote another user to admin by comparing both
 * roles, each read once from the repository. Only a USER target can be promoted, only by an ADMIN
 * or OWNER, and the account can never promote itself.
 */
package com.selvevik.domain.workspace.members.rule

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import toothpick.InjectConstructor

@InjectConstructor
class CanMakeWorkspaceAdminUseCase(
    private val environment: Environment,
    private val repository: WorkspaceMembersRepository,
) {
    suspend operator fun invoke(userId: UserId): Boolean {
        // The self check comes first, so no repository lookup happens when the target is the
        // account itself.
        return if (environment.accountId == userId) {
            false
        } else {
            // Roles are read one after the other with one-shot calls, so the answer reflects roles
            // at call time and does not update later.
            val me = repository.getMemberRoleOnce(environment.accountId)
            val other = repository.getMemberRoleOnce(userId)
            when (me) {
                WorkspaceMember.Role.USER -> false
                // For example an ADMIN checking a USER gets true, while checking another ADMIN or
                // an OWNER gets false.
                WorkspaceMember.Role.ADMIN -> when (other) {
                    WorkspaceMember.Role.USER -> true
                    WorkspaceMember.Role.ADMIN -> false
                    WorkspaceMember.Role.OWNER -> false
                }

                WorkspaceMember.Role.OWNER -> when (other) {
                    WorkspaceMember.Role.USER -> true
                    WorkspaceMember.Role.ADMIN -> false
                    WorkspaceMember.Role.OWNER -> false
                }
            }
        }
    }
}
