/*
 * Takes admin rights away from a group member only after the injected revoke rule approves that
 * chat state and member, so the repository write follows the check.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.rules.CanRevokeGroupAdminUseCase

import toothpick.InjectConstructor

@InjectConstructor
class RevokeGroupAdminUseCase(
    private val canRevokeGroupAdminUseCase: CanRevokeGroupAdminUseCase,
    private val repository: GroupMembersRepository,
) {

    suspend operator fun invoke(
        chatStateId: ChatStateId,
        memberId: UserId
    ) {
        // check throws IllegalStateException on false, so revokeAdmin runs only for approved
        // pairs.
        check(canRevokeGroupAdminUseCase(chatStateId, memberId))
        repository.revokeAdmin(chatStateId, memberId)
    }
}
