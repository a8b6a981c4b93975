/*
 * ViewModel that passes email addresses to the workspace invite use case. invite suspends until
 * the use case returns.
 */
package com.selvevik.ui.workspace.invite.email

import androidx.lifecycle.ViewModel
import com.selvevik.domain.workspace.members.usecase.InviteToWorkspaceByEmailsUseCase
import toothpick.InjectConstructor

@InjectConstructor
class InviteToWorkspaceByEmailViewModel(
    private val inviteToWorkspaceByEmailsUseCase: InviteToWorkspaceByEmailsUseCase
) : ViewModel() {
    suspend fun invite(emails: List<String>) {
        inviteToWorkspaceByEmailsUseCase(emails)
    }
}
