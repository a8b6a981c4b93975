/*
 * Provides paged group member lists driven by a search query flow. The lists are keyed either by
 * group id or by chat state id.
 */
package com.selvevik.domain.group.members.usecase

import androidx.paging.PagingData
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.entity.GroupMember
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetGroupMembersUseCase(
	private val repository: GroupMembersRepository
) {

	/**
	 * Both overloads pass the query flow unchanged to the repository; which one runs is decided by
	 * the static type of the first argument, GroupId or ChatStateId.
	 */
	operator fun invoke(
		groupId: GroupId,
		searchQuery: Flow<String>
	): Flow<PagingData<GroupMember>> = repository.getMembers(groupId, searchQuery)

	operator fun invoke(
		chatStateId: ChatStateId,
		searchQuery: Flow<String>
	): Flow<PagingData<GroupMember>> = repository.getMembers(chatStateId, searchQuery)
}
