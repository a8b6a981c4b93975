/*
 * Adds users to a chat only after a permission check. The rule use case returns a flow, and only
 * its first emitted value decides whether the repository call runs.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.rules.CanAddGroupMembersUseCase
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class AddGroupMembersUseCase(
	private val canAddGroupMembersUseCase: CanAddGroupMembersUseCase,
	private val repository: GroupMembersRepository
) {

	suspend operator fun invoke(
		chatStateId: ChatStateId,
		userIds: List<UserId>
	) {
		// If that first value is false, check throws IllegalStateException and no members are
		// added; first() suspends until the rule flow emits, and it throws if the flow completes
		// without emitting.
		check(canAddGroupMembersUseCase(chatStateId).first())
		repository.addGroupMembers(chatStateId, userIds)
	}
}
