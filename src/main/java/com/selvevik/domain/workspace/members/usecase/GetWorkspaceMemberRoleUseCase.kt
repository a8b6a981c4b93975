/*
 * Returns a member's workspace role as a single suspended read from the repository, without any
 * permission check.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspaceMemberRoleUseCase(
    private val repository: WorkspaceMembersRepository
) {
    /**
     * Returns one value, so later role changes are not observed.
     */
    suspend operator fun invoke(memberId: UserId): WorkspaceMember.Role {
        return repository.getMemberRoleOnce(memberId)
    }
}
