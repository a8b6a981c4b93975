/*
 * Exposes the group's invite link as a flow that follows the caller's role. Each role emitted is
 * checked against the invite rule, which selects either a fixed restriction failure or the
 * repository's link flow.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.rules.CanInviteToGroupUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import toothpick.InjectConstructor

@InjectConstructor
class GetGroupInviteLinkUseCase(
	private val repository: GroupMembersRepository,
	private val canInviteToGroupUseCase: CanInviteToGroupUseCase,
	private val getMyGroupRoleUseCase: GetMyGroupRoleUseCase
) {
	/**
	 * flatMapLatest cancels the previous inner flow whenever a new role arrives, so losing invite
	 * rights stops the repository link flow and emits CHAT_INVITE_LINK_RESTRICTION instead.
	 */
	operator fun invoke(groupId: GroupId): Flow<GetInviteLinkState> =
		getMyGroupRoleUseCase(groupId).flatMapLatest { memberRole ->
			when (canInviteToGroupUseCase(memberRole)) {
				false -> flowOf(GetInviteLinkState.Failure.CHAT_INVITE_LINK_RESTRICTION)

				true -> repository.getGroupInviteLink(
					groupId
				)
			}
		}
}
