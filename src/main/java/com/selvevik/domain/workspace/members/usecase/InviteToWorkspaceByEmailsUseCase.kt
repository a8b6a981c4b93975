/*
 * Invites a list of emails only after the permission flow's current value allows it.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.rule.CanInviteToWorkspaceUseCase
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class InviteToWorkspaceByEmailsUseCase(
    private val repository: WorkspaceMembersRepository,
    private val canInviteToWorkspaceUseCase: CanInviteToWorkspaceUseCase,
) {
    suspend operator fun invoke(emails: List<String>) {
        // first() takes one snapshot of the permission; a false value throws
        // IllegalStateException, and no invitations are sent.
        check(canInviteToWorkspaceUseCase().first())

        repository.inviteToWorkspaceByEmails(emails)
    }
}
