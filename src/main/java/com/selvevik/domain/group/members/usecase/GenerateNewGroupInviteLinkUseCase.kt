/*
 * Asks the repository for a new invite link for a group. It does so only if the caller's current
 * role, read once from the role flow, passes the invite rule.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.rules.CanInviteToGroupUseCase
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class GenerateNewGroupInviteLinkUseCase(
	private val repository: GroupMembersRepository,
	private val canInviteToGroupUseCase: CanInviteToGroupUseCase,
	private val getMyGroupRoleUseCase: GetMyGroupRoleUseCase
) {

	suspend operator fun invoke(groupId: GroupId) {
		val groupMemberRole = getMyGroupRoleUseCase(groupId).first()
		// A false result throws IllegalStateException before the repository is touched, so no link
		// is generated for a role without invite rights.
		check(canInviteToGroupUseCase(groupMemberRole))
		repository.generateNewGroupInviteLink(groupId)
	}
}
