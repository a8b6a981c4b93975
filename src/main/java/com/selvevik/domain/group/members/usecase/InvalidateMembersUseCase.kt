/*
 * Tells the repository to invalidate its group member data; the call does not suspend and returns
 * nothing.
 */
package com.selvevik.domain.group.members.usecase

import com.selvevik.domain.group.members.GroupMembersRepository
import toothpick.InjectConstructor

@InjectConstructor
class InvalidateMembersUseCase(
	private val repository: GroupMembersRepository
) {
	operator fun invoke() {
		repository.invalidateMembers()
	}
}
