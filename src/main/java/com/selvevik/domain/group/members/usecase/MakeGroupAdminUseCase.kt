/*
 * Promotes a group member to admin only after the injected permission rule approves that chat
 * state and member pair, so the repository write always comes after the check.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.rules.CanMakeGroupAdminUseCase

import toothpick.InjectConstructor

@InjectConstructor
class MakeGroupAdminUseCase(
    private val repository: GroupMembersRepository,
    private val canMakeGroupAdminUseCase: CanMakeGroupAdminUseCase,
) {

    suspend operator fun invoke(
        chatStateId: ChatStateId,
        memberId: UserId
    ) {
        // check throws IllegalStateException when the rule returns false, so makeAdmin is never
        // reached.
        check(canMakeGroupAdminUseCase(chatStateId, memberId))
        repository.makeAdmin(chatStateId, memberId)
    }
}
