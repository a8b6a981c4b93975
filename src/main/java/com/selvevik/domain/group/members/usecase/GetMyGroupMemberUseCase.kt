/*
 * Looks up the current account's own membership in a group, using the environment's account id as
 * the member id.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class GetMyGroupMemberUseCase(
	private val environment: Environment,
	private val getGroupMemberUseCase: GetGroupMemberUseCase
) {
	suspend operator fun invoke(groupId: GroupId) =
		getGroupMemberUseCase(groupId, environment.accountId)
}
