/*
 * Decides whether the current account may revoke admin rights from another user. Self-revocation
 * is refused first. Then both roles are read once and compared, and only an ADMIN target of an
 * ADMIN or OWNER account yields true. No feature flag is consulted here.
 */
package com.selvevik.domain.workspace.members.rule

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import toothpick.InjectConstructor

@InjectConstructor
class CanRevokeWorkspaceAdminUseCase(
    private val environment: Environment,
    private val repository: WorkspaceMembersRepository
) {

    suspend operator fun invoke(userId: UserId): Boolean {
        // As with removal, a user cannot revoke themselves, and no roles are fetched in that case.
        if (environment.accountId == userId) return false

        val accountMemberRole = repository.getMemberRoleOnce(environment.accountId)
        val userMemberRole = repository.getMemberRoleOnce(userId)

        // Only ADMIN targets are revocable. For example, an OWNER revoking a USER gives false, and
        // an ADMIN revoking an ADMIN gives true.
        return when (accountMemberRole) {
            WorkspaceMember.Role.USER -> false
            WorkspaceMember.Role.ADMIN -> when (userMemberRole) {
                WorkspaceMember.Role.USER -> false
                WorkspaceMember.Role.ADMIN -> true
                WorkspaceMember.Role.OWNER -> false
            }

            WorkspaceMember.Role.OWNER -> when (userMemberRole) {
                WorkspaceMember.Role.USER -> false
                WorkspaceMember.Role.ADMIN -> true
                WorkspaceMember.Role.OWNER -> false
            }
        }
    }

}
