/*
 * Fetches a single member of a group by user id, passing the call straight to the repository with
 * no checks of its own.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.GroupMembersRepository
import toothpick.InjectConstructor

@InjectConstructor
class GetGroupMemberUseCase(
	private val repository: GroupMembersRepository
) {

	/**
	 * The return type is inferred from the repository call.
	 */
	suspend operator fun invoke(
		groupId: GroupId,
		memberId: UserId
	) = repository.getMember(groupId, memberId)
}
