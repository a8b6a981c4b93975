/*
 * Returns the group's link as a plain string, without suspending, after the copy-link rule
 * approves the group.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.rules.CanCopyLinkToGroupUseCase
import toothpick.InjectConstructor

@InjectConstructor
class GetGroupLinkUseCase(
	private val repository: GroupMembersRepository,
	private val canCopyLinkToGroupUseCase: CanCopyLinkToGroupUseCase
) {
	operator fun invoke(group: Group): String {
		// If the group fails the rule, check throws IllegalStateException and the repository is
		// not asked.
		check(canCopyLinkToGroupUseCase(group))
		return repository.getGroupLink(group.id).value
	}
}
