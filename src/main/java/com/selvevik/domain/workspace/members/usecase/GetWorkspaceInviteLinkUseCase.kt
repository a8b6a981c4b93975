/*
 * Streams the invite link for the current account after checking, on each role emission, that the
 * role may invite.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.rule.canInviteToWorkspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspaceInviteLinkUseCase(
    private val environment: Environment,
    private val repository: WorkspaceMembersRepository
) {
    operator fun invoke(): Flow<String> {
        return repository
            .getMemberRole(environment.accountId)
            .map {
                // A failed check throws IllegalStateException, ending the flow with that error.
                check(it.canInviteToWorkspace())
            }
            .flatMapLatest {
                // Each new role cancels and restarts link collection.
                repository.getWorkspaceInviteLink()
            }
    }
}
