/*
 * Regenerates the workspace invite link, but only after the invite permission check passes.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.rule.CanInviteToWorkspaceUseCase
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class GenerateNewWorkspaceInviteLinkUseCase(
    private val repository: WorkspaceMembersRepository,
    private val canInviteToWorkspaceUseCase: CanInviteToWorkspaceUseCase
) {

    suspend operator fun invoke() {
        // first() takes the current permission value from the flow. If it is false, check throws
        // IllegalStateException and no new link is generated.
        val canInvite = canInviteToWorkspaceUseCase().first()
        check(canInvite)

        repository.generateNewWorkspaceInviteLink()
    }

}
