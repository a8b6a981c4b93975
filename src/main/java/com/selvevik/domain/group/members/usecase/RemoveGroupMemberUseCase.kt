/*
 * Removes a member from a group only after the injected removal rule approves that chat state and
 * member, so the repository write always comes after the check.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.rules.CanRemoveGroupMemberUseCase

import toothpick.InjectConstructor

@InjectConstructor
class RemoveGroupMemberUseCase(
    private val canRemoveGroupMemberUseCase: CanRemoveGroupMemberUseCase,
    private val repository: GroupMembersRepository,
) {

    suspend operator fun invoke(
        chatStateId: ChatStateId,
        memberId: UserId
    ) {
        // A false rule result makes check throw IllegalStateException, so removeMember is skipped
        // and the caller must handle the exception.
        check(canRemoveGroupMemberUseCase(chatStateId, memberId))
        repository.removeMember(chatStateId, memberId)
    }
}
