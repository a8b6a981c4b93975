/*
 * Streams the current user's role in a group from the repository; the invite use cases read it
 * either once with first or continuously with flatMapLatest.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.entity.GroupMember
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetMyGroupRoleUseCase(
	private val repository: GroupMembersRepository
) {

	operator fun invoke(groupId: GroupId): Flow<GroupMember.Role> = repository.getMyRole(groupId)
}
